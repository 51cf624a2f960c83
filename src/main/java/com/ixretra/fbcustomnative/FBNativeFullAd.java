package com.ixretra.fbcustomnative;

// Stand-in for an outside ad network's full-screen native ad: AdvertTest only declares a field of it.
public class FBNativeFullAd {
}
