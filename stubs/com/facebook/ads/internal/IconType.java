// Stand-in for the ad SDK's icon identifiers.
package com.facebook.ads.internal;

public enum IconType { RATINGS, GOOGLE, GLOBE, INFO_ICON, AD_CHOICES_ICON }
