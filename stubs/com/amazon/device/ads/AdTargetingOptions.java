// Stand-in for Amazon's mobile ads SDK (not this project's code): targeting for an ad request.
package com.amazon.device.ads;

public class AdTargetingOptions {
}
