/*
 * Keeps the ad settings as key-value pairs through MmkvUtils: an on/off switch, an app id, one id
 * per ad format, an interval and a count. Each setter writes under a fixed string key, and its
 * matching getter reads that same key with a fallback value. Until a setter has run, a getter
 * returns its fallback.
 */
package com.evraria.lib_base.result

import com.evraria.lib_base.utils.MmkvUtils

fun saveAdSwitch(adSwitch: Boolean) {
    MmkvUtils.save("KEY_AD_SWITCH",adSwitch)
}

/**
 * The fallback is true, so ads count as enabled until saveAdSwitch(false) has been stored.
 */
fun getAdSwitch(): Boolean {
    return MmkvUtils.get("KEY_AD_SWITCH",true)
}

/**
 * Each id setter reaches its getter only through the same literal key, so changing the key on one
 * side alone makes the getter return its fallback.
 */
fun saveAdAppId(appId: String?) {
    MmkvUtils.save("KEY_APP_AD_ID",appId)
}

fun getAdAppId(): String {
    return MmkvUtils.get("KEY_APP_AD_ID", "");
}

fun saveSplashAdId(splashId: String?) {
    MmkvUtils.save("KEY_SPLASH_AD_ID",splashId)
}

fun getSplashAdId(): String {
    return MmkvUtils.get("KEY_SPLASH_AD_ID", "");
}

fun saveBannerAdId(bannerAdId: String?) {
    MmkvUtils.save("KEY_BANNER_AD_ID",bannerAdId)
}

fun getBannerAdId(): String {
    return MmkvUtils.get("KEY_BANNER_AD_ID", "");
}

fun saveInterstitialFullAdId(interstitialFullAdId: String?) {
    MmkvUtils.save("KEY_INTERSTITIALFULL_AD_ID",interstitialFullAdId)
}

fun getInterstitialFullAdId(): String {
    return MmkvUtils.get("KEY_INTERSTITIALFULL_AD_ID", "");
}

fun saveRewardAdId(rewardAdId: String?) {
    MmkvUtils.save("KEY_REWARD_AD_ID",rewardAdId)
}

fun getRewardAdId(): String {
    return MmkvUtils.get("KEY_REWARD_AD_ID", "");
}

fun saveNativeAdId(nativeAdId: String?) {
    MmkvUtils.save("KEY_NATIVE_AD_ID",nativeAdId)
}

fun getNativeAdId(): String {
    return MmkvUtils.get("KEY_NATIVE_AD_ID", "");
}

fun saveAdTimeInterval(time : Int) {
    MmkvUtils.save("KEY_AD_TIME_INTERVAL",time)
}

/**
 * Returns 150 when no interval has been saved.
 */
fun getAdTimeInterval(): Int{
    return MmkvUtils.get("KEY_AD_TIME_INTERVAL", 150);
}

fun saveScreenVideoNumber(number : Int) {
    // The key is KEY_AD_TIME_NUMBER, which is the same key getScreenVideoNumber reads, even though
    // the function names differ.
    MmkvUtils.save("KEY_AD_TIME_NUMBER",number)
}

fun getScreenVideoNumber(): Int{
    return MmkvUtils.get("KEY_AD_TIME_NUMBER", 0);
}
