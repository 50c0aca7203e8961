// Stand-in for Amazon's mobile ads SDK (not this project's code): an ad that reports to a listener.
package com.amazon.device.ads;

public interface Ad {
}
