// Stand-in for Crashlytics crash reporting: a kit that Fabric starts; it reports nothing.
package com.crashlytics.android;

public class Crashlytics {
}
