// Stand-in for vivo push (not served by any registry): a notification that was shown.
package com.vivo.push.model;

public class UPSNotificationMessage {
}
