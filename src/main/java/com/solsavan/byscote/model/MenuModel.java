package com.solsavan.byscote.model;

/**
 * A menu entry; only named as a field type so far.
 */
public class MenuModel {
}
