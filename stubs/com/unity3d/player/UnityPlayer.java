// Stand-in for the Unity host: prints each message the plugin sends to the game, one line each.
package com.unity3d.player;

public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String message) {
        System.out.println("UnitySendMessage " + gameObject + " " + method + " " + message);
    }
}
