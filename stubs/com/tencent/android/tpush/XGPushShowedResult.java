/*
 * Stand-in for Tencent XG push's XGPushShowedResult (outside code that no registry serves here): the
 * result of a shown notification, handed to an XGPushBaseReceiver callback. The app reads nothing from it, so it
 * carries nothing.
 */
package com.tencent.android.tpush;

public class XGPushShowedResult {
}
