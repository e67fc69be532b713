/*
 * Intent-extra key plus the three game names LadooActivity compares against.
 */
package com.evbelix.www.locoladoo;

public class GameNames {

    public static String gameNameKey="gamename";
    public static String loco="Loco";
    public static String brainBaazi="BrainBaazi";
    public static String qureka="Qureka";
}
