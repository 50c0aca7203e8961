// Stand-in for Amazon's mobile ads SDK (not this project's code): details of a loaded ad.
package com.amazon.device.ads;

public class AdProperties {
}
