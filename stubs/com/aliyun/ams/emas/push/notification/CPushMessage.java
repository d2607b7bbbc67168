// Stand-in for Aliyun EMAS push (not served by any registry): a message delivered by the push service (none arrives here).
package com.aliyun.ams.emas.push.notification;

public class CPushMessage {
}
