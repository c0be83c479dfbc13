package com.garrovo.my2c2psdk.mobile;

/**
 * <h1>Base of the SDK's mobile payments</h1>
 *
 */
public abstract class BasePayment {
}
