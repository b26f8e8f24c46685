package com.tencent.mm.opensdk.modelmsg;

/**
 * Stand-in for the WeChat SDK's media message.
 */
public class WXMediaMessage {

    public String title;
    public final WXWebpageObject mediaObject;

    public WXMediaMessage(WXWebpageObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
