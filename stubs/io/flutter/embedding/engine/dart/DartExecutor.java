// Stand-in for the Flutter embedding (not served by any registry; the real engine needs libflutter.so): the messenger of an engine; a message sent to a channel name goes to the handler set for that name (a missing handler replies null); running the entrypoint sets the Dart side's stand-in handlers (DartEventLayout).
package io.flutter.embedding.engine.dart;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.flutter.plugin.common.BinaryMessenger;

public class DartExecutor implements BinaryMessenger {
    private final Map<String, BinaryMessageHandler> handlers = new ConcurrentHashMap<>();
    private volatile boolean executing;
    private String initialRoute;

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    public boolean isExecutingDart() {
        return executing;
    }

    public void executeDartEntrypoint(DartEntrypoint entrypoint) {
        executeDartEntrypoint(entrypoint, null);
    }

    public void executeDartEntrypoint(DartEntrypoint entrypoint, String initialRoute) {
        this.initialRoute = initialRoute;
        executing = true;
        // The Dart side's answers that stand in for the module's Dart code.
        com.calsavik.calendartime.flutter.api.DartEventLayout.install(this);
    }

    public void onDetachedFromJNI() {
        executing = false;
        handlers.clear();
    }

    @Override
    public void send(String channel, ByteBuffer message) {
        send(channel, message, null);
    }

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        BinaryMessageHandler handler = handlers.get(channel);
        if (handler == null) {
            if (callback != null) callback.reply(null);
            return;
        }
        handler.onMessage(readable(message), reply -> {
            if (callback != null) callback.reply(readable(reply));
        });
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) handlers.remove(channel); else handlers.put(channel, handler);
    }

    /** Like the engine, hands the receiver a fresh buffer of the bytes before the sender's position (or up to its limit when it was flipped). */
    private static ByteBuffer readable(ByteBuffer buffer) {
        if (buffer == null) return null;
        int end = buffer.position() == 0 ? buffer.limit() : buffer.position();
        ByteBuffer copy = ByteBuffer.allocateDirect(end);
        ByteBuffer src = buffer.duplicate();
        src.position(0);
        src.limit(end);
        copy.put(src);
        copy.rewind();
        return copy;
    }

    public static class DartEntrypoint {
        public final String pathToBundle;
        public final String dartEntrypointFunctionName;

        public DartEntrypoint(String pathToBundle, String dartEntrypointFunctionName) {
            this.pathToBundle = pathToBundle;
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }

        public static DartEntrypoint createDefault() {
            return new DartEntrypoint("flutter_assets", "main");
        }
    }
}
