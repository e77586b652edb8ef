// Stand-in for the Facebook Audience Network SDK class of this name: no ad ever loads.
package com.facebook.ads;

public interface Ad {
}
