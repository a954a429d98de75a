// Stand-in for the outside ad SDK com.inappertising.ads: the one blank ad that the stand-in serves.
package com.inappertising.ads.ad.models;

public class Ad {
}
