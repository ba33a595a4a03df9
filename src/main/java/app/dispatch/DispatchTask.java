/*
 * Holds one deferred action and runs it later as a Runnable: a constructor stores an integer kind
 * plus two objects, and run() switches on the kind, casts the two objects to the types that branch
 * expects and calls into them. Most kinds forward to a single call, but kind 4 handles a whole
 * RTSP message. It either matches a response to its pending request by CSeq and advances the
 * client's state, or it answers a server-sent request with a 405 reply. Kinds 26 to 28 are
 * delegated to private helpers, and any kind without its own case reaches the ANR profiling
 * branch.
 */
package app.dispatch;

import android.app.Activity;
import android.app.Application;
import android.app.job.JobParameters;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.SparseArray;

import androidx.fragment.app.j1_2;

import b2.f0_2;
import b2.g0_2;
import b2.h0_2;
import b2.i0_2;
import b2.j0_2;
import b2.m0_2;
import b2.o_2;
import b2.p_2;
import b2.q_2;
import b2.w_2;
import b2.x_2;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.firebase.messaging.r_2;
import com.google.firebase.messaging.z_2;

import e.a0_2;

import f2.s0_2;

import hg.u_2;

import io.agora.agora_rtc_ng.TextureRenderer;
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;
import io.sentry.ILogger;
import io.sentry.IScopes;
import io.sentry.ISentryExecutorService;
import io.sentry.ISpan;
import io.sentry.SentryLevel;
import io.sentry.SentryOptions;
import io.sentry.ShutdownHookIntegration;
import io.sentry.android.core.ActivityLifecycleIntegration;
import io.sentry.android.core.FeedbackShakeIntegration;
import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.android.core.anr.AnrProfilingIntegration;
import io.sentry.android.core.b2_2;
import io.sentry.android.core.f2_2;
import io.sentry.s2_2;

import fontcallback.FontCallback;
import ja.g2_2;

import app.core.MultiHandler;
import java.io.IOException;
import purchases.ReplyHandler;
import workers.TaskCallback;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lists.ArrayFrozenList;
import lists.FrozenList;
import lists.FrozenListBuilder;
import lists.FrozenListMultimap;
import lists.FrozenMap;

import concurrent.ListenableTask;
import concurrent.SettableTask;

import errors.ParserErrors;

/**
 * Runnable that performs one of several deferred actions, selected by {@link #kind},
 * on a target object with a single argument.
 */
public final class DispatchTask implements Runnable {
    /**
     * Second operand of the chosen action; each branch of run() casts it to a different type, so
     * its meaning depends entirely on kind.
     */
    public final Object argument;
    /**
     * Object the action is applied to; like argument, it is cast in run() according to kind.
     */
    public final Object target;
    /**
     * Selects the branch of run(). Values 0 to 28 have their own handling, and every other value
     * reaches the default branch.
     */
    public final int kind;

    /**
     * Fixes kind at 24, so run() passes firstSpan and secondSpan to ActivityLifecycleIntegration.i
     * in that order.
     */
    public DispatchTask(ActivityLifecycleIntegration integration, ISpan firstSpan, ISpan secondSpan) {
        this.kind = 24;
        this.target = firstSpan;
        this.argument = secondSpan;
    }

    /**
     * No check ties kind to the runtime types of target and argument. A mismatch only shows up
     * when run() executes, as a ClassCastException from the branch's cast.
     */
    public DispatchTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Each case returns right after its work, so no branch falls through into the next one.
        switch (this.kind) {
            case 0:
                ((FontCallback) this.target).f((Typeface) this.argument);
                return;
            case 1:
                ((io.flutter.plugin.common.a_2) this.target).success((String) this.argument);
                return;
            case 2:
                Intent intent = (Intent) this.target;
                CountDownLatch countDownLatch = (CountDownLatch) this.argument;
                FlutterFirebaseMessagingBackgroundService.z.a(intent, countDownLatch);
                return;
            case 3:
                ((androidx.fragment.app.m_2) this.target).a((j1_2) this.argument);
                return;
            case 4: {
                // Handles an incoming RTSP message: a response to a pending request or a request from the server.
                g2_2 callback = (g2_2) this.target;
                List lines = (FrozenList) this.argument;
                p_2 client = (p_2) callback.e;
                Objects.requireNonNull(client);
                o_2 sender = client.x;
                SparseArray pendingRequests = client.w;
                Pattern statusLinePattern = g0_2.b;
                // A first line that matches g0_2.b is handled as a response to one of our
                // requests. Any other first line is matched against g0_2.a and handled as a
                // request from the server.
                if (statusLinePattern.matcher((CharSequence) lines.get(0)).matches()) {
                    Matcher matcher = statusLinePattern.matcher((CharSequence) lines.get(0));
                    l1.k.c(matcher.matches());
                    String statusCodeText = matcher.group(1);
                    Objects.requireNonNull(statusCodeText);
                    int statusCode = Integer.parseInt(statusCodeText);
                    // The first empty line separates headers from body. With lines ["RTSP/1.0 200
                    // OK", "CSeq: 3", "", "v=0"], emptyLineIndex is 2, the headers are ["CSeq: 3"]
                    // and the body starts at index 3.
                    int emptyLineIndex = lines.indexOf("");
                    l1.k.c(emptyLineIndex > 0);
                    List headerLines = lines.subList(1, emptyLineIndex);
                    MultiHandler headersBuilder = new MultiHandler(5);
                    headersBuilder.addHeaders(headerLines);
                    q_2 headers = new q_2(headersBuilder);
                    String lineSeparator = g0_2.h;
                    d5.j_2 joiner = new d5.j_2(lineSeparator);
                    // Moves past the blank separator so that it does not become the first line of
                    // the joined body.
                    emptyLineIndex++;
                    String body = joiner.e(lines.subList(emptyLineIndex, lines.size()));
                    String cSeqText = headers.b("CSeq");
                    Objects.requireNonNull(cSeqText);
                    // This parse happens before the try block below, so a non-numeric CSeq is not
                    // turned into a client failure and propagates out of run().
                    int cSeq = Integer.parseInt(cSeqText);
                    yc.c_2 listener = client.c;
                    // Pending requests are keyed by their CSeq. Removing the entry means a second
                    // response with the same CSeq finds null and is dropped without any effect.
                    h0_2 request = (h0_2) pendingRequests.get(cSeq);
                    if (request != null) {
                        pendingRequests.remove(cSeq);
                        int method = request.b;
                        Exception error;
                        try {
                            // Any status other than 200 is handled in this block and returns
                            // before the per-method success handling below.
                            if (statusCode != 200) {
                                if (statusCode == 401) {
                                    // A 401 leads to one retry only, and only when client.I is
                                    // set. P becomes true after the first retry, so a second 401
                                    // falls through to the failure at 171.
                                    if (client.I != null && !client.P) {
                                        FrozenList authHeaders = headers.a.get(q_2.a("WWW-Authenticate"));
                                        if (authHeaders.isEmpty()) {
                                            throw ParserErrors.malformedManifest("Missing WWW-Authenticate header in a 401 response.", null);
                                        }
                                        // Parses the headers in order until one yields scheme type 2.
                                        for (int i = 0; i < authHeaders.size() && (client.M = g0_2.e((String) authHeaders.get(i))).c != 2; i++) {
                                        }
                                        // Runs only after client.M has been taken from the
                                        // authenticate headers, so M is set before sender.v() is
                                        // called.
                                        sender.v();
                                        client.P = true;
                                        return;
                                    }
                                    // Reports the failure through p_2.a, with text made of
                                    // g0_2.h(method), a space and the status, e.g. a 401 gives
                                    // "<method text> 401".
                                    p_2.a(client, new w_2(g0_2.h(method) + " " + statusCode));
                                    return;
                                } else if (statusCode == 461) {
                                    String failure = g0_2.h(method) + " " + statusCode;
                                    String transport = request.c.b("Transport");
                                    Objects.requireNonNull(transport);
                                    // A 461 on method 10 whose request Transport header lacks
                                    // "TCP" is reported as x_2. Every other 461 is reported as
                                    // w_2, just like the generic failure.
                                    p_2.a(client, method == 10 && !transport.contains("TCP") ? new x_2(failure) : new w_2(failure));
                                    return;
                                } else if (statusCode == 301 || statusCode == 302) {
                                    // N is reset to 0 unless it is -1, which the check leaves
                                    // unchanged.
                                    if (client.N != -1) {
                                        client.N = 0;
                                    }
                                    String location = headers.b("Location");
                                    // Without a Location header there is nowhere to go, so the
                                    // listener is told and no new request is sent.
                                    if (location == null) {
                                        listener.r("Redirection without new location.", null);
                                        return;
                                    }
                                    Uri redirectUri = Uri.parse(location);
                                    client.y = g0_2.f(redirectUri);
                                    client.I = g0_2.d(redirectUri);
                                    Uri sessionUri = client.y;
                                    String sessionId = client.J;
                                    Objects.requireNonNull(sender);
                                    // Sends method 2 again to the new URI, with Accept set to
                                    // application/sdp. This is the same request the method-4
                                    // success path sends.
                                    sender.w(sender.p(2, sessionId, FrozenMap.of(1, new Object[]{"Accept", "application/sdp"}, null), sessionUri));
                                    return;
                                } else {
                                    p_2.a(client, new w_2(g0_2.h(method) + " " + statusCode));
                                    return;
                                }
                            }
                            // Reached only for status 200; the method of the matched request
                            // decides what the success does.
                            switch (method) {
                                case 1:
                                case 3:
                                case 7:
                                case 8:
                                case 9:
                                case 11:
                                case 12:
                                    // For these methods a 200 needs no further action beyond
                                    // removing the pending entry above.
                                    return;
                                case 2:
                                    // The body of a method-2 response is parsed by m0_2.a and
                                    // handed to the callback together with the headers.
                                    callback.D(new g2_2(headers, m0_2.a(body), 6, false));
                                    return;
                                case 4: {
                                    // Builds the method list from the Public header. An empty list
                                    // is taken as no restriction; only a non-empty list that lacks
                                    // method 2 fails, with the "DESCRIBE not supported" message.
                                    List supportedMethods = FrozenList.copyOf(g0_2.b(headers.b("Public")));
                                    // A non-null L means the keep-alive has already started, so
                                    // this response causes no new method-2 request.
                                    if (client.L != null) {
                                        return;
                                    }
                                    if (!supportedMethods.isEmpty() && !supportedMethods.contains(2)) {
                                        listener.r("DESCRIBE not supported.", null);
                                        return;
                                    }
                                    Uri sessionUri = client.y;
                                    String sessionId = client.J;
                                    Objects.requireNonNull(sender);
                                    sender.w(sender.p(2, sessionId, FrozenMap.of(1, new Object[]{"Accept", "application/sdp"}, null), sessionUri));
                                    return;
                                }
                                case 5:
                                    callback.F();
                                    return;
                                case 6: {
                                    String rangeText = headers.b("Range");
                                    // A missing Range header falls back to i0_2.c instead of
                                    // failing the request.
                                    i0_2 range = rangeText == null ? i0_2.c : i0_2.a(rangeText);
                                    ArrayFrozenList trackTimings;
                                    try {
                                        String rtpInfo = headers.b("RTP-Info");
                                        if (rtpInfo == null) {
                                            trackTimings = ArrayFrozenList.EMPTY;
                                        } else {
                                            trackTimings = j0_2.a(client.y, rtpInfo);
                                        }
                                    } catch (ParserErrors invalidRtpInfo) {
                                        trackTimings = ArrayFrozenList.EMPTY;
                                    }
                                    FrozenList timings = FrozenList.copyOf(trackTimings);
                                    int state = client.N;
                                    // The state must be 1 or 2 at this point and becomes 2. State
                                    // 1 is set by a successful method-10 response below.
                                    l1.k.g(state == 1 || state == 2);
                                    client.N = 2;
                                    if (client.L == null) {
                                        // The keep-alive fires at half of K, which comes from the
                                        // session header in the method-10 branch. For example, K =
                                        // 60000 gives an interval of 30000.
                                        long interval = client.K / 2L;
                                        b2.n_2 keepAlive = new b2.n_2(client, interval);
                                        client.L = keepAlive;
                                        // The e flag keeps the keep-alive from being posted twice
                                        // to the same handler.
                                        if (!keepAlive.e) {
                                            keepAlive.e = true;
                                            keepAlive.c.postDelayed(keepAlive, interval);
                                        }
                                    }
                                    client.R = -9223372036854775807L;
                                    client.d.q(l1.x_2.L(range.a), timings);
                                    return;
                                }
                                case 10: {
                                    String sessionHeader = headers.b("Session");
                                    String transportHeader = headers.b("Transport");
                                    // Both headers are mandatory. Without either one, ParserErrors
                                    // is thrown and the catch below turns it into a w_2 failure.
                                    if (sessionHeader == null || transportHeader == null) {
                                        throw ParserErrors.malformedManifest("Missing mandatory session or transport header", null);
                                    }
                                    f0_2 session = g0_2.c(sessionHeader);
                                    // State -1 is rejected here. Otherwise the state moves to 1
                                    // and J and K are taken from the parsed session before
                                    // client.c() runs.
                                    l1.k.g(client.N != -1);
                                    client.N = 1;
                                    client.J = (String) session.d;
                                    client.K = session.c;
                                    client.c();
                                    return;
                                }
                                default:
                                    // An unlisted method is an IllegalStateException, which
                                    // neither catch handles, so it propagates out of run().
                                    throw new IllegalStateException();
                            }
                        } catch (ParserErrors parseError) {
                            error = parseError;
                        } catch (IllegalArgumentException invalidArgument) {
                            error = invalidArgument;
                        }
                        p_2.a(client, new w_2(error));
                    }
                } else {
                    Matcher matcher = g0_2.a.matcher((CharSequence) lines.get(0));
                    l1.k.c(matcher.matches());
                    String methodText = matcher.group(1);
                    Objects.requireNonNull(methodText);
                    g0_2.a(methodText);
                    String uriText = matcher.group(2);
                    Objects.requireNonNull(uriText);
                    Uri.parse(uriText);
                    // The same blank-line split as in the response branch; only the CSeq header is
                    // used afterwards.
                    int emptyLineIndex = lines.indexOf("");
                    l1.k.c(emptyLineIndex > 0);
                    List headerLines = lines.subList(1, emptyLineIndex);
                    MultiHandler headersBuilder = new MultiHandler(5);
                    headersBuilder.addHeaders(headerLines);
                    q_2 headers = new q_2(headersBuilder);
                    String lineSeparator = g0_2.h;
                    new d5.j_2(lineSeparator).e(lines.subList(emptyLineIndex + 1, lines.size()));
                    String cSeqText = headers.b("CSeq");
                    Objects.requireNonNull(cSeqText);
                    int cSeq = Integer.parseInt(cSeqText);
                    p_2 owner = (p_2) sender.i_3;
                    // The reply headers are built from owner.e, the session J and the request's
                    // CSeq, so the reply carries the same CSeq as the server's request.
                    MultiHandler responseHeadersBuilder = new MultiHandler(owner.e, owner.J, cSeq);
                    // Requests from the server are answered with "405 Method Not Allowed".
                    o_2 response = new o_2(405, new q_2(responseHeadersBuilder), "");
                    q_2 responseHeaders = (q_2) response.e;
                    int responseStatus = response.d;
                    // A reply must carry a CSeq header before it is serialized.
                    l1.k.c(responseHeaders.b("CSeq") != null);
                    FrozenListBuilder messageBuilder = new FrozenListBuilder(4);
                    ArrayFrozenList message;
                    serialize: {
                        String reasonPhrase;
                        // Maps the status to its reason phrase. With the fixed 405 above, the
                        // first line becomes "RTSP/1.0 405 Method Not Allowed". An unlisted status
                        // calls jc.c_2.m() and leaves message null.
                        switch (responseStatus) {
                            case 200:
                                reasonPhrase = "OK";
                                break;
                            case 301:
                                reasonPhrase = "Move Permanently";
                                break;
                            case 302:
                                reasonPhrase = "Move Temporarily";
                                break;
                            case 400:
                                reasonPhrase = "Bad Request";
                                break;
                            case 401:
                                reasonPhrase = "Unauthorized";
                                break;
                            case 404:
                                reasonPhrase = "Not Found";
                                break;
                            case 405:
                                reasonPhrase = "Method Not Allowed";
                                break;
                            case 454:
                                reasonPhrase = "Session Not Found";
                                break;
                            case 455:
                                reasonPhrase = "Method Not Valid In This State";
                                break;
                            case 456:
                                reasonPhrase = "Header Field Not Valid";
                                break;
                            case 457:
                                reasonPhrase = "Invalid Range";
                                break;
                            case 461:
                                reasonPhrase = "Unsupported Transport";
                                break;
                            case 500:
                                reasonPhrase = "Internal Server Error";
                                break;
                            case 505:
                                reasonPhrase = "RTSP Version Not Supported";
                                break;
                            default:
                                jc.c_2.m();
                                message = null;
                                break serialize;
                        }
                        messageBuilder.add("RTSP/1.0 " + responseStatus + " " + reasonPhrase);
                        FrozenListMultimap headerMap = responseHeaders.a;
                        // Each value of a header becomes its own "Name: value" line, in the
                        // multimap's key order. Locale.US keeps the formatting the same whatever
                        // the device locale.
                        Iterator iterator = headerMap.map.keySet().iterator();
                        while (iterator.hasNext()) {
                            String name = (String) iterator.next();
                            FrozenList values = headerMap.get(name);
                            for (int i = 0; i < values.size(); i++) {
                                messageBuilder.add(String.format(Locale.US, "%s: %s", name, values.get(i)));
                            }
                        }
                        // The empty line ends the header block, and the body (empty for this
                        // reply) follows it.
                        messageBuilder.add("");
                        messageBuilder.add((String) response.i_3);
                        message = messageBuilder.build();
                    }
                    owner.z.c(message);
                    // Our next CSeq never goes down and never reuses one the server has used: with
                    // d = 3 and a server CSeq of 7 it becomes 8, while with d = 10 it stays 10.
                    int lastCSeq = sender.d;
                    cSeq++;
                    sender.d = Math.max(lastCSeq, cSeq);
                }
                return;
            }
            case 5:
                ((JobInfoSchedulerService) this.target).jobFinished((JobParameters) this.argument, false);
                return;
            case 6:
                be.a_2 resultHandler = (be.a_2) this.target;
                // Delivers the argument as-is as the success result of the handler's field a.
                resultHandler.a.success(this.argument);
                return;
            case 7:
                cf.g_2 runner = (cf.g_2) this.target;
                cf.f_2 next = (cf.f_2) this.argument;
                Objects.requireNonNull(runner);
                // next.b runs first, then runner.f is set to next, then runner.e runs, so runner.e
                // runs only after f has been updated.
                next.b.run();
                runner.f = next;
                runner.e.run();
                return;
            case 8:
                bg.l_2 queue = (bg.l_2) this.target;
                cf.g_2 element = (cf.g_2) this.argument;
                // All changes to queue's collections happen while holding the queue's monitor.
                synchronized (queue) {
                    // The snapshot of v is taken before element is added, so the loop below calls
                    // h on the earlier members of v only, and element itself is handled once at
                    // 418.
                    HashSet copy = new HashSet(queue.v);
                    queue.w.remove(element);
                    queue.v.add(element);
                    cf.f_2 item = element.f;
                    yc.c_2 info;
                    // The key from element.f.a() is removed from x when element.f is null, its
                    // info is null, or j() on info.d is false. It is removed only if the key is
                    // non-null.
                    if (item == null || (info = item.a) == null || !((cf.e_2) info.d).j()) {
                        cf.f_2 item2 = element.f;
                        if ((item2 != null ? item2.a() : null) != null) {
                            HashMap hashMap = queue.x;
                            cf.f_2 item3 = element.f;
                            hashMap.remove(item3 != null ? item3.a() : null);
                        }
                    }
                    queue.h(element);
                    Iterator it = copy.iterator();
                    while (it.hasNext()) {
                        queue.h((cf.g_2) it.next());
                    }
                }
                return;
            case 9:
                ((TaskCallback) this.target).c((SettableTask) this.argument);
                return;
            case 10:
                ListenableTask future = (SettableTask) this.target;
                Callable callable = (Callable) this.argument;
                // The callable runs only when future.c is not an xa.d_2. Otherwise nothing is
                // computed or set.
                if (!(future.c instanceof xa.d_2)) {
                    try {
                        future.m(callable.call());
                        return;
                    } catch (Throwable failure) {
                        future.n(failure);
                        return;
                    }
                }
                return;
            case 11:
                ((com.google.firebase.messaging.i_2) this.target).a((Intent) this.argument);
                return;
            case 12:
                r_2 source = (r_2) this.target;
                tasks.TaskCompletion completion = (tasks.TaskCompletion) this.argument;
                try {
                    // An Exception from a() is passed to completion.setException instead of the result;
                    // Errors propagate.
                    completion.setResult(source.a());
                    return;
                } catch (Exception failure) {
                    completion.setException(failure);
                    return;
                }
            case 13:
                e.o_2._access$addObserverForBackInvoker((e.o_2) this.target, (a0_2) this.argument);
                return;
            case 14:
                ((l1.c_2) this.target).accept(this.argument);
                return;
            case 15:
                ((s0_2) this.target).C((n2.a0_2) this.argument);
                return;
            case 16:
                fc.c_2 uploader = (fc.c_2) this.target;
                CountDownLatch flushLatch = (CountDownLatch) this.argument;
                try {
                    a9.d_2 transportHolder = uploader.h;
                    s8.d_2 priority = s8.d_2.HIGHEST;
                    v8.i_2 eventContext = ((v8.i_2) transportHolder.d).b(priority);
                    // Sends the event context built with priority HIGHEST into j together with the
                    // value 1.
                    v8.o_2.a().d.j(eventContext, 1);
                } catch (Exception ignored) {
                    // Failures are ignored; the latch is released regardless.
                }
                // Placed after the try, so the waiting thread is released whether or not the work
                // above threw an Exception.
                flushLatch.countDown();
                return;
            case 17:
                ((ch.i_2) this.target).e(((lg.a_2) this.argument).b);
                return;
            case 18:
                ((ch.i_2) this.target).e(this.argument);
                return;
            case 19:
                l9.k cameraEvents = (l9.k) this.target;
                String errorMessage = (String) this.argument;
                u_2 api = (u_2) cameraEvents.i;
                pc.d_2 reply = new pc.d_2();
                // The channel name is the fixed prefix with api.b appended. The message list holds
                // just the error string, and the reply is routed to a ReplyHandler with the same
                // channel name.
                String channelName = "dev.flutter.pigeon.camera_android.CameraEventApi.error" + api.b;
                new z_2(8, api.a, hg.w_2.d, null, channelName)
                        .O(new ArrayList<>(Collections.singletonList(errorMessage)),
                                new ReplyHandler(reply, 6, channelName));
                return;
            case 20:
                TextureRenderer.a((TextureRenderer) this.target, (HashMap) this.argument);
                return;
            case 21:
                s2_2 optionsHolder = (s2_2) this.target;
                ((ISentryExecutorService) this.argument).a(optionsHolder.getOptions().getShutdownTimeoutMillis());
                return;
            case 22:
                ((IScopes) this.target).flush(((SentryOptions) this.argument).getFlushTimeoutMillis());
                return;
            case 23:
                ShutdownHookIntegration shutdownHookIntegration = (ShutdownHookIntegration) this.target;
                SentryOptions sentryOptions = (SentryOptions) this.argument;
                // Registers the integration's hook d with c, then logs at DEBUG and calls
                // io.sentry.util.j_2.a with "ShutdownHook".
                shutdownHookIntegration.c.addShutdownHook(shutdownHookIntegration.d);
                sentryOptions.getLogger().c(SentryLevel.DEBUG, "ShutdownHookIntegration installed.");
                io.sentry.util.j_2.a("ShutdownHook");
                return;
            case 24:
                ActivityLifecycleIntegration.i((ISpan) this.target, (ISpan) this.argument);
                return;
            case 25:
                ((io.sentry.android.core.l0_2) this.target).c((ILogger) this.argument);
                return;
            case 26:
                startShakeDetector();
                return;
            case 27:
                showFeedbackDialogOnShake();
                return;
            case 28:
                showDialogIfActivityAlive();
                return;
            default:
                // Reached by kind 29 and above and by negative kinds, as well as any other value
                // without its own case.
                AnrProfilingIntegration anrProfilingIntegration = (AnrProfilingIntegration) this.target;
                io.sentry.android.core.anr.e_2 profileManager = (io.sentry.android.core.anr.e_2) this.argument;
                // A null manager means there is nothing to close, and the branch returns quietly.
                if (profileManager != null) {
                    try {
                        profileManager.close();
                        return;
                    } catch (IOException ignored) {
                        // An IOException from close is logged as a warning and not rethrown.
                        anrProfilingIntegration.z.c(SentryLevel.WARNING, "Failed to close AnrProfileManager");
                        return;
                    }
                }
                return;
        }
    }

    /**
     * Gives the detector the options' logger, then calls b with the integration's application.
     */
    private void startShakeDetector() {
        FeedbackShakeIntegration feedbackShakeIntegration = (FeedbackShakeIntegration) this.target;
        SentryAndroidOptions sentryAndroidOptions = (SentryAndroidOptions) this.argument;
        b2_2 shakeDetector = feedbackShakeIntegration.d;
        Application application = feedbackShakeIntegration.c;
        ILogger logger = sentryAndroidOptions.getLogger();
        // The logger is set before b(application), and both happen under the lock on shakeDetector.
        synchronized (shakeDetector) {
            shakeDetector.f = logger;
            shakeDetector.b(application);
        }
    }

    /**
     * Shows a new f2_2 dialog for the activity only when flag i is set, a(activity) is false and
     * the activity is neither finishing nor destroyed.
     */
    private void showFeedbackDialogOnShake() {
        FeedbackShakeIntegration feedbackShakeIntegration = (FeedbackShakeIntegration) this.target;
        Activity activity = (Activity) this.argument;
        if (feedbackShakeIntegration.i && !feedbackShakeIntegration.a(activity) && !activity.isFinishing() && !activity.isDestroyed()) {
            // Starts as null so that the catch can tell whether the dialog was ever constructed.
            f2_2 dialog = null;
            try {
                Objects.requireNonNull(feedbackShakeIntegration.x);
                dialog = new f2_2(activity, null, null);
                dialog.show();
                return;
            } catch (Throwable failure) {
                // c is called only for a dialog that was built, so a failure inside the
                // constructor skips it.
                if (dialog != null) {
                    feedbackShakeIntegration.c(dialog);
                }
                // Throwable is caught, so any failure while creating or showing the dialog is
                // logged at ERROR and not rethrown from run().
                feedbackShakeIntegration.e.getLogger().b(SentryLevel.ERROR, "Failed to show feedback dialog on shake.", failure);
                return;
            }
        }
    }

    /**
     * Shows the dialog held in target, but only while its activity is still alive.
     */
    private void showDialogIfActivityAlive() {
        f2_2 dialog = (f2_2) this.target;
        Activity activity = (Activity) this.argument;
        // A finishing or destroyed activity gets no dialog, and the method returns without calling
        // show.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        dialog.show();
    }
}
