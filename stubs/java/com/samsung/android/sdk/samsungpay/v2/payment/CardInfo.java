/*
 * Stand-in for part of the Samsung Pay SDK (a device payment service that no package registry
 * serves). Written from the callers in com.garrovo.my2c2psdk; only the members they use.
 */
package com.samsung.android.sdk.samsungpay.v2.payment;

/**
 * A card picked on the payment sheet. The stand-in's sheet offers no card choice.
 */
public class CardInfo {
}
