/*
 * Contract for sending a request together with the callback for its response and getting back a
 * Future for the pending work; RequestContext bundles both and can also send them itself.
 */
package com.calsavik.calendartime;

import anet.channel.request.Request;

import java.util.concurrent.Future;

public interface RequestSender {

    public Future submit(RequestContext requestContext);

    public interface RequestContext {

        public Request getRequest();

        public ResponseCallback getCallback();

        /**
         * Sends the [request], reporting to the given [callback].
         */
        public Future send(final Request request, final ResponseCallback callback);
    }
}
