// Stand-in for the ad SDK's listener of the ad reporting (AdChoices) flow.
package com.facebook.ads.internal;

public interface ReportingFlowListener {
}
