/*
 * Bridges a Unity game to the GDT rewarded-video SDK. init sets up the SDK once and builds a
 * single reward-video helper for the first position id; after that, loadAds and showAds pass ads
 * type 0 to that helper. The helper is also the SDK listener, and it reports load, error and close
 * events to a Unity object with UnitySendMessage, using '#'-joined string payloads. A reward flag
 * is cleared when a show starts, set by onReward and sent with the close message. init must run
 * before loadAds or showAds, because the helper is null until then.
 */
package com.valvovik.quizhero.thirdparty;

import android.content.Context;
import android.util.Log;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.util.AdError;
import com.unity3d.player.UnityPlayer;

import java.util.Locale;
import java.util.Map;

public class QC_GDTAds {

    /**
     * Name of the Unity GameObject that receives every message sent from this class.
     */
    private static final String CONNECTOR_ADS_MANAGER = "AdsManager";

    private Context qcMainContext;
    private boolean isInitialized = false;
    private QCRewardVideoAds qcRewardVideoAds;

    /**
     * The only ads type that loadAds and showAds accept; any other value returns false.
     */
    private static final int ADS_TYPE_REWARD_VIDEO = 0;

    public QC_GDTAds(Context mainContext)
    {
        qcMainContext = mainContext;
    }

    // Init GDT SDK
    public void init(String appId, final String[] posIds, int channelId)
    {
        // Repeat calls return here, so later app ids, position ids or channels have no effect.
        if(isInitialized)
            return;

        // Enable collect app install status
        GlobalSetting.setEnableCollectAppInstallStatus(true);

        // Init GDT Ads SDK
        GDTAdSdk.init(qcMainContext, appId);

        // Set channel id
        GlobalSetting.setChannel(channelId);

        // Create Reward Video components
        qcRewardVideoAds = new QCRewardVideoAds(posIds[0]);

        // Only posIds[0] is used; an empty array throws before this flag is set.
        isInitialized = true;
    }

    // Load ads
    public boolean loadAds(int adsType)
    {
        if( adsType == ADS_TYPE_REWARD_VIDEO ){
            // qcRewardVideoAds is null until init has run.
            return qcRewardVideoAds.loadAds();
        }
        return false;
    }

    // Show ads
    public boolean showAds(int adsType)
    {
        if( adsType == ADS_TYPE_REWARD_VIDEO ) {
            return qcRewardVideoAds.showAds();
        }
        return false;
    }

    public class QCRewardVideoAds implements RewardVideoADListener {

        private static final String LOG_TAG = "GDT_ADS";
        private RewardVideoAD ads;
        private String posId;
        private boolean rewardVerified = false;

        public QCRewardVideoAds(String positionId){
            posId = positionId;
        }

        // Load ads
        // Return false if valid ads are already loaded and not yet shown
        public boolean loadAds()
        {
            // A new ad is built when there is none, the current one is no longer valid, or it has
            // been shown. A loaded, unshown, valid ad is kept. true only means a request started;
            // the outcome arrives later in onADLoad or onError.
            if( ads == null || !ads.isValid() || ads.hasShown() )
            {
                ads = new RewardVideoAD(qcMainContext, posId, this);
                ads.loadAD();
                return true;
            }
            return false;
        }

        // Show ads
        // Return false if the ads are already shown / not yet loaded
        public boolean showAds()
        {
            if( ads != null && ads.isValid() && !ads.hasShown() )
            {
                // Cleared before showing so the close message reports only a reward earned during
                // this showing.
                rewardVerified = false;
                ads.showAD();
                return true;
            }
            return false;
        }

        @Override
        public void onADLoad() {

            if (ads.getRewardAdType() == 0)
            { // 视频素材回调
                Log.i(LOG_TAG, "onADLoad, eCPMLevel = "+ads.getECPMLevel()+", ECPM: " + ads.getECPM() +
                        " ,video duration = " + ads.getVideoDuration() + ", testExtraInfo:" +
                        ads.getExtraInfo().get("mp")+", request_id:"+ads.getExtraInfo().get("request_id"));
            }
            else if (ads.getRewardAdType() == 1)
            {// 图片素材回调
                Log.i(LOG_TAG, "onADLoad, eCPMLevel = "+ads.getECPMLevel()+", ECPM: " + ads.getECPM()+", testExtraInfo:" +
                        ads.getExtraInfo().get("mp")+", request_id:"+ads.getExtraInfo().get("request_id"));
            } else { // 未知
                Log.i(LOG_TAG,"onADLoad, unexpected type = "+ads.getRewardAdType());
            }

            // Payload is the ads type and the reward ad type, for example "0#0" for a type-0 load.
            UnityPlayer.UnitySendMessage(CONNECTOR_ADS_MANAGER, "_onAdsLoaded", ADS_TYPE_REWARD_VIDEO + "#" + ads.getRewardAdType());
        }

        @Override
        public void onError(AdError adError) {
            Log.i(LOG_TAG, "onError, adError="+
                    String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s",
                            adError.getErrorCode(),
                            adError.getErrorMsg()));
            // Payload is the error code and the error message joined by '#'.
            UnityPlayer.UnitySendMessage(CONNECTOR_ADS_MANAGER, "_onAdsError", adError.getErrorCode() + "#" + adError.getErrorMsg());
        }

        @Override
        public void onReward(Map<String, Object> info) {
            // Stays true until the next successful showAds, and is read in onADClose.
            rewardVerified = true;
            Log.i(LOG_TAG, "onReward");
        }

        @Override
        public void onADShow() {
            Log.i(LOG_TAG, "onADShow");
        }

        @Override
        public void onADExpose() {
            Log.i(LOG_TAG, "onADExpose");
        }

        @Override
        public void onADClick() {
            Log.i(LOG_TAG, "onADClick");
        }

        @Override
        public void onVideoComplete() {
            Log.i(LOG_TAG, "onVideoComplete");
        }

        @Override
        public void onADClose() {
            // Dropping the ad makes showAds return false and lets the next loadAds build a fresh
            // one.
            ads = null;
            Log.i(LOG_TAG, "onADClose");
            // String concatenation turns the flag into the text "true" or "false".
            UnityPlayer.UnitySendMessage(CONNECTOR_ADS_MANAGER, "_onAdsClose", "" + rewardVerified);
        }

        @Override
        public void onVideoCached() {
            Log.i(LOG_TAG, "onVideoCached");
        }
    }

}
