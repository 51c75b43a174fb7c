// Stand-in of network Y's landscape ad activity (an ad service, not rebuilt here): the same views
// as the portrait one.
package com.qq.e.ads;

public class LandscapeADActivity extends PortraitADActivity {
}
