// Stand-in for the IronSource SDK class of this name: no interstitial is ever ready.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
}
