// Stand-in for the ironSource ad SDK (see IronSource): the shown ad's description, which this app
// only passes along.
package com.ironsource.mediationsdk.adunit.adapter.utility;

public class AdInfo {
}
