/*
 * Stand-in for the GeTui push SDK's GTTransmitMessage (a push service that cannot be had here): the type
 * of a callback argument; no push server ever sends one.
 */
package com.igexin.sdk.message;

public class GTTransmitMessage {
}
