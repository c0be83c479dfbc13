package com.solsavan.byscote.adapter;

/**
 * Adapter of the episode list; only named as a field type so far, so it has no members.
 */
public class EpisodesListAdapter {
}
