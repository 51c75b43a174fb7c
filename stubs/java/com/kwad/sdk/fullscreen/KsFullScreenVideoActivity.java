// Stand-in of network K's full-screen video activity (an ad service, not rebuilt here): it shows
// the same title and description views as K's rewarded-video activity.
package com.kwad.sdk.fullscreen;

import com.kwad.sdk.reward.KSRewardVideoActivity;

public class KsFullScreenVideoActivity extends KSRewardVideoActivity {
}
