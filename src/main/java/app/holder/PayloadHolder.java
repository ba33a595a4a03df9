/*
 * Bundles many unrelated roles into one final class: each constructor sets an integer kind and
 * fills the three untyped slots payload, extra and aux with the objects that role needs, and the
 * interface methods later cast those slots back to the types they expect. The roles include AES
 * message authentication, timed cue lookup, extractor track wiring, caption and subtitle outputs,
 * keyboard event routing, styled-attribute and font loading, object pooling, login callbacks and
 * measurement upload results. Only onResult and toString read kind. Every other method relies on
 * being called on an instance built for its role, and a mismatch surfaces as a ClassCastException
 * or NullPointerException. Some roles need a call order: init before consume, and recycleArray
 * after the last attribute lookup.
 */
package app.holder;

import keyboard.KeyEventReply;

import android.content.ClipDescription;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import graph.GraphMeCallback;

import com.google.android.gms.internal.measurement.lf_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import media.FormatBuilder;
import media.MediaFormat;
import media.MimeTypeUtil;

import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.RtcEngineConfig;
import io.flutter.embedding.android.f0_2;
import io.flutter.embedding.android.k0_2;
import io.flutter.embedding.android.l0_2;
import io.flutter.embedding.android.m0_2;
import io.flutter.embedding.android.n0_2;
import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.editing.k;
import io.flutter.plugin.platform.r_2;
import io.sentry.g0_2;

import daynight.TwilightState;

import login.LoginClient;
import login.LoginHandler;
import login.LoginOutcome;
import login.LoginRequest;
import login.NativeLoginHandler;
import login.ResultCode;

import measurement.Flags;
import measurement.Logger;
import measurement.MeasurementCore;
import measurement.MeasurementDatabase;
import measurement.MeasurementService;
import measurement.NetworkMonitor;
import measurement.NetworkResultListener;
import measurement.PurchaseResult;
import measurement.QueuedBundle;
import measurement.ServiceClient;
import measurement.SessionInfo;
import measurement.SgtmUploader;
import measurement.UploadResultListener;
import measurement.UploadRow;
import measurement.UploadStatus;
import measurement.UploadStatusUpdate;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import inputcontent.ContentInfoSource;

import util.Assertions;
import util.ParsableByteArray;
import util.TimestampAdjuster;
import util.Util;

import platform.PlatformException;

import extractor.ExtractorOutput;
import extractor.SeekMap;
import extractor.TrackOutput;

import taskimpl.TaskExecutors;
import taskimpl.TaskImpl;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

import mediautil.FormatHelper;
import mediautil.SelfSupplier;

import apiclient.MethodInvocation;
import apiclient.TelemetryData;
import apiclient.TelemetryOptions;

import subtitle.Subtitle;

import pools.ObjectPool;
import prf.PseudoRandomFunction;
import tracks.PayloadReader;
import tracks.SubtitleParserFactory;
import tracks.TranscodingTrackOutput;
import trackid.TrackIdGenerator;
import webvtt.CueInfo;
import text.Cue;
import factories.KindFactory;
import loader.EngineLoader;
import telemetry.TelemetryClient;
import settings.ApiSettings;
import collection.BoundedCache;
import collection.KeyedMap;
import cipherengine.EngineFactory;
import cipherengine.KeySizeValidator;
import fips.FipsPolicy;
import errors.SecurityFailure;
import encoding.EncoderContext;
import encoders.Encoder;
import encoders.EncodingException;
import encoders.ObjectEncoder;
import tostring.ValueHolder;
import app.dispatch.DispatchTask;
import fonts.FontFamilyEntry;
import fonts.FontXmlParser;
import typeface.TypefaceHelper;
import widget.DrawableManager;
import fontcallback.FontCallback;
import lazy.Memoizer;
import rtc.RtcEventHandler;
import app.core.MultiHandler;
import keyresponder.ChannelResponder;
import combiner.CharacterCombiner;
import keyboardchannel.KeyboardChannel;
import requests.RequestRegistry;
import audiosink.RoutingListener;
import audiosink.SilenceSkipper;
import audio.AudioStage;
import audio.SpeedProcessor;
import audio.StreamFormat;
import pipeline.PipelineSink;
import pipeline.PipelineStage;
import options.PipelineOptions;
import audiocaps.CapabilitiesReceiver;
import resetters.ListResetter;
import common.SortComparator;
import common.SynchronizedPool;
import common.TelemetryFailureListener;

/**
 * One instance serves exactly one role, chosen by the constructor used. Because the slots are
 * plain Objects, the same field holds a cipher key in one instance and a list of cues in another,
 * so a new method must cast according to the constructor that built its instance.
 */
public final class PayloadHolder implements ObjectPool, GraphMeCallback, UploadResultListener, NetworkResultListener, ContentInfoSource, ExtractorOutput, PseudoRandomFunction, OnCompleteListener, PayloadReader, Subtitle {
    /**
     * Set once by every constructor and never changed. onResult switches on values 8 and 9, and
     * toString switches on 24; other methods ignore it.
     */
    public final int kind;
    /**
     * The meaning of payload, extra and aux differs per constructor. See each constructor to learn
     * which type a method may cast each slot to.
     */
    public Object payload;
    public Object extra;
    public Object aux;
    public static PayloadHolder primaryInstance;
    public static PayloadHolder secondaryInstance;
    /**
     * Filled on the first getDefaultInstance call, and every later call returns the same object.
     */
    public static PayloadHolder defaultInstance;

    /**
     * Builds the AES-CMAC role used by compute. The key size is validated before the key spec
     * exists, so a bad length fails before any cipher work. The FIPS check then runs before any
     * cipher is created. Any checked exception from these steps is rethrown unchecked through
     * sneakyThrow, so callers see no throws clause.
     */
    public PayloadHolder(byte[] key) {
        try {
            kind = 13;
            KeySizeValidator.validateAesKeySize(key.length);
            payload = new SecretKeySpec(key, "AES");
            if (!FipsPolicy.isCompatible(1)) {
                SecurityFailure.raise("Can not use AES-CMAC in FIPS-mode.");
                throw null;
            }
            // ECB without padding encrypts exactly one 16-byte block per doFinal, which both the
            // subkey step here and the block chaining in compute depend on.
            Cipher cipher = (Cipher) EngineFactory.CIPHER.policy.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, (SecretKeySpec) payload);
            // AES-CMAC subkeys are derived from the encryption of a zero block
            byte[] zero = new byte[16];
            byte[] encryptedZero = cipher.doFinal(zero);
            // extra is derived from the encrypted zero block, and aux is then derived from extra,
            // so these two lines must stay in this order. compute uses extra when the message
            // fills whole blocks and aux when its last block is padded.
            extra = com.google.android.gms.internal.play_billing.h_2.q(encryptedZero);
            aux = com.google.android.gms.internal.play_billing.h_2.q((byte[]) extra);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The attributes are resolved with a default style resource of 0. The TypedArray is owned by
     * the returned holder, and the caller must call recycleArray once the load methods are no
     * longer needed.
     */
    public static PayloadHolder obtainStyled(Context ctx, AttributeSet attrs, int[] attrIds, int defStyleAttr) {
        return new PayloadHolder(ctx, ctx.obtainStyledAttributes(attrs, attrIds, defStyleAttr, 0));
    }

    /**
     * aux starts at -1, which scheduleUpload reads as "never reported", so the first call always
     * logs. payload is the measurement core, whose clock must be set before scheduleUpload runs.
     */
    public PayloadHolder(Context context, MeasurementCore store) {
        kind = 7;
        aux = new AtomicLong(-1L);
        TelemetryOptions options = new TelemetryOptions("measurement:api");
        extra = new TelemetryClient(context, null, TelemetryClient.API, options, ApiSettings.DEFAULT_SETTINGS);
        payload = store;
    }

    /**
     * kind is the second argument. Value 28 builds a format whose MIME type is name, normalized.
     * Any other value stores name, with extra and aux sharing one list head that toString walks
     * from.
     */
    public PayloadHolder(String name, int kindValue) {
        kind = kindValue;
        switch (kindValue) {
            case 28:
                FormatBuilder builder = new FormatBuilder();
                // The MIME type is normalized before it is stored, so the format that init later
                // emits carries the normalized form, not the raw name.
                builder.sampleMimeType = MimeTypeUtil.normalize(name);
                payload = new MediaFormat(builder);
                return;
            default:
                // extra and aux point to the same head node, created with a zero character and
                // zero. toString starts printing at the node after the head, so the head's own
                // value never appears in the output.
                aux = extra = new ValueHolder('\0', 0);
                payload = name;
        }
    }

    /**
     * Wires keyboard routing. extra is the set of events that dispatchToInput re-sends to the view
     * tree. aux is the view delegate. payload holds two responders, the k0_2 channel first and the
     * ChannelResponder second, and handleKeyEvent offers each event to both in that order. The
     * last line registers this holder as the keyboard channel's handler.
     */
    public PayloadHolder(n0_2 viewDelegate) {
        kind = 1;

        extra = new HashSet<>();

        aux = viewDelegate;

        k0_2 lifecycleChannel = new k0_2(((f0_2) viewDelegate).getBinaryMessenger());
        MultiHandler keyEventChannel = new MultiHandler(((f0_2) viewDelegate).getBinaryMessenger());
        ChannelResponder keyResponder = new ChannelResponder();
        keyResponder.characterCombiner = new CharacterCombiner();
        keyResponder.keyEventChannel = keyEventChannel;
        payload = new m0_2[]{lifecycleChannel, keyResponder};
        new KeyboardChannel(((f0_2) viewDelegate).getBinaryMessenger()).handler = this;
    }

    public PayloadHolder(Context context, String appId, MethodChannel eventChannel) {
        kind = 25;
        Objects.requireNonNull(context);
        payload = eventChannel;
        RtcEventHandler handler = new RtcEventHandler(this);
        aux = handler;

        // Any engine that already exists is destroyed before a new one is created, so the handler
        // below is attached only to the fresh engine.
        RtcEngine.destroy();

        RtcEngineConfig config = new RtcEngineConfig();
        config.mAppId = appId;
        // The application context is stored instead of the caller's context, so the engine does
        // not keep a shorter-lived context alive.
        config.mContext = context.getApplicationContext();

        RtcEngine engine;
        try {
            engine = RtcEngine.create(config);
        } catch (Exception thrown) {
            throw sneakyThrow(thrown);
        }
        // extra may be null if create returns null. In that case no handler is attached, and RTC
        // events never reach aux.
        extra = engine;
        if (engine != null) {
            engine.addHandler(handler);
        }
    }

    /**
     * Leaves all three slots null. getDefaultInstance uses this constructor and fills the slots
     * afterwards.
     */
    public PayloadHolder(final int kind) {
        this.kind = kind;
    }

    public PayloadHolder(final Context context, final LocationManager locationManager) {
        this.kind = 4;
        // Each instance gets its own fresh TwilightState, so state is not shared between holders.
        this.aux = new TwilightState();
        this.payload = context;
        this.extra = locationManager;
    }

    /**
     * Builds the cue role. payload is an unmodifiable copy, so later changes to the argument list
     * do not affect lookups. extra keeps start and end times in list order: cue i starts at index
     * 2i and ends at 2i+1. For example, cues [0,5] and [2,3] give extra {0,5,2,3} and aux
     * {0,2,3,5}.
     */
    public PayloadHolder(ArrayList cueInfos) {
        kind = 26;
        payload = Collections.unmodifiableList(new ArrayList<>(cueInfos));
        extra = new long[cueInfos.size() * 2];

        for (int i = 0; i < cueInfos.size(); ++i) {
            CueInfo cueInfo = (CueInfo) cueInfos.get(i);
            long[] times = (long[]) extra;
            times[i * 2] = cueInfo.startTimeUs;
            times[i * 2 + 1] = cueInfo.endTimeUs;
        }

        // The times are copied before sorting so that extra keeps the per-cue start/end pairing
        // that getCues depends on, while aux gets every boundary in order.
        long[] sortedTimes = Arrays.copyOf((long[]) extra, ((long[]) extra).length);
        aux = sortedTimes;
        Arrays.sort(sortedTimes);
    }

    /**
     * Built lazily on the first call. The loader starts with both flags false and shares one
     * cached thread pool with aux, so work submitted through either reference runs on the same
     * threads.
     */
    public static PayloadHolder getDefaultInstance() {
        if (defaultInstance == null) {
            KindFactory jniFactory = new KindFactory(12);
            g0_2 threadFactory = new g0_2(3);
            threadFactory.b = 0;

            ExecutorService executorService = Executors.newCachedThreadPool(threadFactory);

            FlutterJNI flutterJNI = new FlutterJNI();

            EngineLoader loader = new EngineLoader();
            loader.initialized = false;
            loader.initializing = false;
            loader.flutterJni = flutterJNI;
            loader.executorService = executorService;

            PayloadHolder instance = new PayloadHolder(27);
            instance.payload = loader;
            instance.extra = jniFactory;
            instance.aux = executorService;

            defaultInstance = instance;
        }
        return defaultInstance;
    }

    @Override
    public int getEventTimeCount() {
        // Counts every stored boundary, two per cue, duplicates included. Three cues give 6, even
        // if two of them share a start time.
        return ((long[]) aux).length;
    }

    /**
     * Sets up one output slot per caption format. createTracks fills the slots in the same order
     * as the formats list.
     */
    public PayloadHolder(final List formats) {
        this.kind = 29;
        this.payload = formats;
        this.extra = new TrackOutput[formats.size()];
        this.aux = new Memoizer(new SelfSupplier(11, this));
    }

    public PayloadHolder(AudioTrack audioTrack, CapabilitiesReceiver capabilitiesReceiver) {
        kind = 23;
        payload = audioTrack;
        extra = capabilitiesReceiver;
        aux = new RoutingListener(this);
        // Routing-change callbacks are delivered through a handler on the calling thread's looper,
        // so this constructor must run on a thread that has one.
        audioTrack.addOnRoutingChangedListener(((RoutingListener) aux), new Handler(Looper.myLooper()));
    }

    public PayloadHolder(ExtractorOutput delegatedOutput, SubtitleParserFactory sampleTransformer) {
        kind = 12;
        payload = delegatedOutput;
        extra = sampleTransformer;
        // Caches the wrapped outputs by track id so that track() returns the same wrapper for
        // repeated requests.
        aux = new SparseArray();
    }

    public PayloadHolder(Context context, TypedArray typedArray) {
        kind = 16;
        payload = context;
        extra = typedArray;
    }

    @Override
    public ClipDescription getDescription() {
        // Returns extra only as a cast; this works only for instances whose extra was set to a
        // ClipDescription through one of the general constructors.
        return (ClipDescription) extra;
    }

    /**
     * synchronized, so concurrent callers read aux consistently. The window test passes when aux
     * is -1 or when more than 1,800,000 ms have passed since the stored time. For example, a
     * stored time of 1,000,000 and a current time of 2,900,000 give 1,900,000, so a report is
     * sent.
     */
    public synchronized void scheduleUpload(int ownerUid, int event, long duration, long endMillis) {
        Objects.requireNonNull(((MeasurementCore) payload).clock);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // report at most once every 30 minutes
        if (((AtomicLong) aux).get() == -1 || elapsedRealtime - ((AtomicLong) aux).get() > 1800000) {
            // Only ownerUid, duration, endMillis and event come from the caller; every other
            // argument of the invocation is fixed.
            MethodInvocation invocation = new MethodInvocation(36301, ownerUid, 0, duration, endMillis, null, null, 0, event);

            TaskImpl logTask = ((TelemetryClient) extra).log(new TelemetryData(0,
                    Arrays.asList(invocation)));

            // The listener receives this attempt's elapsed time, and only failures are observed. A
            // successful log triggers no callback here.
            TelemetryFailureListener failureListener = new TelemetryFailureListener(this, elapsedRealtime);
            logTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, failureListener);
        }
    }

    /**
     * The argument order differs from the field order: aux comes first. Mixing up this constructor
     * and the five-argument one swaps slot contents without any error at construction time.
     */
    public PayloadHolder(
            Object auxInit,
            Object payloadInit,
            Object extraInit,
            int kindValue
    ) {
        kind = kindValue;
        aux = auxInit;
        payload = payloadInit;
        extra = extraInit;
    }

    /**
     * After this call the array must not be read, so every load method below must have finished
     * before it.
     */
    public void recycleArray() {
        ((TypedArray) extra).recycle();
    }

    /**
     * A nonzero resource id is resolved through the n_2 helper first. When the attribute holds a
     * literal color, the id is 0 and the TypedArray's own conversion is used. The same fallback
     * applies when the helper yields null.
     */
    public ColorStateList loadColorStateList(int index) {
        TypedArray array = (TypedArray) extra;
        if (array.hasValue(index)) {
            int resourceId = array.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList list = com.google.android.gms.internal.auth.n_2.q((Context) payload, resourceId);
                if (list != null) {
                    return list;
                }
            }
        }

        return array.getColorStateList(index);
    }

    /**
     * Unlike loadColorStateList, a nonzero resource id returns the helper's result directly, even
     * if that result is null. Only a missing attribute or an id of 0 falls back to the TypedArray.
     */
    public Drawable loadDrawable(int index) {
        TypedArray array = (TypedArray) extra;
        if (array.hasValue(index)) {
            int resourceId = array.getResourceId(index, 0);
            if (resourceId != 0) {
                return com.google.android.gms.internal.auth.n_2.s((Context) payload, resourceId);
            }
        }

        return array.getDrawable(index);
    }

    /**
     * Returns null when the attribute is absent or is not a resource reference, instead of falling
     * back like loadDrawable does. The manager is locked because its resource manager is shared by
     * every caller of DrawableManager.get().
     */
    public Drawable loadDrawableOrNull(int index) {
        if (((TypedArray) extra).hasValue(index)) {
            int resourceId = ((TypedArray) extra).getResourceId(index, 0);
            if (resourceId != 0) {
                DrawableManager manager = DrawableManager.get();
                Context context = (Context) payload;
                Drawable drawable;
                synchronized (manager) {
                    drawable = manager.resourceManager.getDrawable(context, resourceId, true);
                }
                return drawable;
            }
        }

        return null;
    }

    /**
     * Returns null when the attribute has no resource id or the context is restricted. aux is
     * created lazily and then reused as the scratch TypedValue for every later call on this
     * instance. The result can be a cached typeface, a freshly loaded one, a typeface built from a
     * font-family XML, or null after onFailed.
     */
    public Typeface loadFont(int id, int style, FontCallback resourceCallback) {
        int resourceId = ((TypedArray) extra).getResourceId(id, 0);
        Typeface typeface = null;
        if (resourceId != 0) {
            if (aux == null) {
                aux = new TypedValue();
            }

            Context context = (Context) payload;
            TypedValue value = (TypedValue) aux;
            if (!context.isRestricted()) {
                Resources resources = context.getResources();
                // Passing true follows references, so value.string ends up holding the final file
                // path that the res/ prefix test below checks.
                resources.getValue(resourceId, value, true);
                CharSequence string = value.string;
                if (string == null) {
                    throw new Resources.NotFoundException("Resource \"" + resources.getResourceName(resourceId) + "\" ("
                            + Integer.toHexString(resourceId) + ") is not a Font: " + value);
                }
                String path = string.toString();
                if (!path.startsWith("res/")) {
                    resourceCallback.onFailed();
                } else {
                    int assetCookie = value.assetCookie;
                    BoundedCache cache = TypefaceHelper.cache;
                    // The cache key combines resources, id, path, asset cookie and style, so the
                    // same font file requested in two styles is cached twice.
                    Typeface cached = (Typeface) cache.get(TypefaceHelper.createResourceUid(resources, resourceId, path, assetCookie, style));
                    if (cached != null) {
                        // The callback is posted rather than called directly, so it runs later on
                        // the main thread even when loadFont itself runs there.
                        new Handler(Looper.getMainLooper()).post(new DispatchTask(0, resourceCallback, cached));
                        typeface = cached;
                    } else {
                        try {
                            if (path.toLowerCase().endsWith(".xml")) {
                                FontFamilyEntry entry = FontXmlParser.parse(resources.getXml(resourceId), resources);
                                if (entry == null) {
                                    Log.e("ResourcesCompat", "Failed to find font-family tag");
                                    resourceCallback.onFailed();
                                    return typeface;
                                }
                                // Font families defined in XML return directly. The file-cache
                                // insert below is not performed on this path.
                                return TypefaceHelper.createFromFamilyXml(context, entry, resources, resourceId, path, value.assetCookie, style, resourceCallback);
                            }
                            Typeface loaded = TypefaceHelper.impl.createFromFontFile(context, resources, resourceId, path, style);
                            if (loaded != null) {
                                cache.put(TypefaceHelper.createResourceUid(resources, resourceId, path, assetCookie, style), loaded);
                            }
                            if (loaded != null) {
                                new Handler(Looper.getMainLooper()).post(new DispatchTask(0, resourceCallback, loaded));
                            } else {
                                resourceCallback.onFailed();
                            }
                            return loaded;
                        } catch (XmlPullParserException parseError) {
                            Log.e("ResourcesCompat", "Failed to parse xml resource ".concat(path), parseError);
                        } catch (IOException readError) {
                            Log.e("ResourcesCompat", "Failed to read xml resource ".concat(path), readError);
                        }
                        // Reached only after a parse or read exception has been logged. The method
                        // then returns typeface, which is still null.
                        resourceCallback.onFailed();
                    }
                }
                return typeface;
            }
        }
        return null;
    }

    /**
     * Only ACTION_DOWN is handled here.
     */
    public void dispatchToInput(KeyEvent keyEvent) {
        HashSet redispatched = (HashSet) extra;
        n0_2 viewDelegate = (n0_2) aux;
        // Without a view delegate the event is silently dropped.
        if (viewDelegate != null) {
            k textInputPlugin = ((f0_2) viewDelegate).K;
            boolean acceptingText = textInputPlugin.b.isAcceptingText();
            boolean handled = false;
            if (acceptingText) {
                InputConnection connection = textInputPlugin.j;
                if (connection != null) {
                    // The Flutter input connection adaptor is edited directly. Any other
                    // connection gets the raw event through sendKeyEvent, whatever its action.
                    if (connection instanceof io.flutter.plugin.editing.c_2) {
                        io.flutter.plugin.editing.c_2 adaptor = (io.flutter.plugin.editing.c_2) connection;
                        SpannableStringBuilder editable = adaptor.d;
                        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                            if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                                handled = adaptor.d(true, keyEvent.isShiftPressed());
                            } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                                handled = adaptor.d(false, keyEvent.isShiftPressed());
                            } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                                handled = adaptor.e(true, keyEvent.isShiftPressed());
                            } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                                handled = adaptor.e(false, keyEvent.isShiftPressed());
                            } else if ((keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER || keyEvent.getKeyCode() == KeyEvent.KEYCODE_NUMPAD_ENTER) && (adaptor.e.inputType & InputType.TYPE_TEXT_FLAG_MULTI_LINE) == 0) {
                                adaptor.performEditorAction(adaptor.e.imeOptions & EditorInfo.IME_MASK_ACTION);
                                handled = true;
                            } else {
                                int selectionStart = Selection.getSelectionStart(editable);
                                int selectionEnd = Selection.getSelectionEnd(editable);
                                int unicodeChar = keyEvent.getUnicodeChar();
                                // The typed character replaces the selection. For example, with
                                // the selection 5..2 and 'a' typed, min is 2 and max is 5,
                                // characters 2 to 4 are deleted, 'a' is inserted at 2 and the
                                // cursor moves to 3. No selection or no unicode character leaves
                                // handled false.
                                if (selectionStart >= 0 && selectionEnd >= 0 && unicodeChar != 0) {
                                    int min = Math.min(selectionStart, selectionEnd);
                                    int max = Math.max(selectionStart, selectionEnd);
                                    // The batch edit groups the delete, insert and cursor move
                                    // into a single update seen by the framework.
                                    adaptor.beginBatchEdit();
                                    if (min != max) {
                                        editable.delete(min, max);
                                    }

                                    editable.insert(min, String.valueOf((char) unicodeChar));
                                    int cursor = min + 1;
                                    adaptor.setSelection(cursor, cursor);
                                    adaptor.endBatchEdit();
                                    handled = true;
                                }
                            }
                        }
                    } else {
                        handled = connection.sendKeyEvent(keyEvent);
                    }
                }
            }

            if (!handled) {
                // The event is recorded before it is re-sent, so when it comes back to
                // handleKeyEvent it is recognized, removed and returned as unhandled. If it is
                // still in the set after dispatch, something else consumed it first, and the
                // warning reports that.
                redispatched.add(keyEvent);
                ((f0_2) viewDelegate).getRootView().dispatchKeyEvent(keyEvent);
                if (redispatched.remove(keyEvent)) {
                    Log.w("KeyboardManager", "A redispatched key event was consumed before reaching KeyboardManager");
                }
            }
        }
    }

    public boolean handleKeyEvent(KeyEvent event) {
        int index = 0;
        m0_2[] responders = (m0_2[]) payload;

        // A redispatched event returns false, so normal view handling proceeds instead of looping
        // back through the responders.
        if (((HashSet) extra).remove(event)) {
            return false;
        } else if (responders.length > 0) {
            // Each responder gets its own KeyEventReply, but all of them wrap the single object
            // built here, which receives this holder, the responder count and the event. The
            // method returns true at once, before any reply arrives.
            l0_2 callbackBuilder = new l0_2();
            callbackBuilder.i = this;
            callbackBuilder.d = responders.length;
            callbackBuilder.c = false;
            callbackBuilder.e = event;

            int count = responders.length;
            for (; index < count; ++index) {
                responders[index].N(event, new KeyEventReply(callbackBuilder));
            }

            return true;
        } else {
            // With no responders, the event goes straight to text input, and the method still
            // reports it as handled.
            this.dispatchToInput(event);
            return true;
        }
    }

    public void encode(ByteArrayOutputStream byteArrayOutputStream, Object t) throws IOException {
        // payload maps classes to object encoders. extra is a second map, and aux is the fallback
        // encoder; all three are handed to the context. The lookup uses the exact runtime class,
        // so a subclass with no entry of its own throws EncodingException even when its superclass
        // has one.
        EncoderContext context = new EncoderContext(byteArrayOutputStream, (HashMap) payload, (HashMap) extra, (ObjectEncoder) aux);
        Encoder encoder = (ObjectEncoder) ((HashMap) payload).get(t.getClass());
        if (encoder == null) {
            throw new EncodingException("No encoder for " + t.getClass());
        }
        encoder.encode(t, context);
    }

    public static void requireApiBelow29() {
        // VERSION_CODES.Q is API level 29, so this guard allows only levels 28 and below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            throw new UnsupportedClassVersionError("This function can only be used for API Level < 29.");
        }
    }

    @Override
    public void init(TimestampAdjuster adjuster, ExtractorOutput output, TrackIdGenerator idGenerator) {
        this.extra = adjuster;
        idGenerator.generateNewId();
        idGenerator.maybeThrowUninitialized();
        TrackOutput trackOutput = output.track(idGenerator.trackId, 5);
        aux = trackOutput;
        trackOutput.format((MediaFormat) payload);
    }

    @Override
    public void onResult(String target, int status, Throwable error, byte[] response, Map headers) {
        // Case 8 maps an upload result to an UploadStatus. Statuses 200, 204 and 304 with no error
        // count as SUCCESS. Any other status, or an error on one of those statuses, fails. A
        // failure becomes BACKOFF when its code is in the comma-separated flag list; for instance,
        // a list of "429,503" turns 503 into BACKOFF and 500 into FAILURE.
        switch (this.kind) {
            case 8: {
                SgtmUploader uploader = (SgtmUploader) this.payload;
                uploader.checkOnWorkerThread();
                UploadRow row = (UploadRow) aux;
                UploadStatus result;
                decided: {
                    int responseCode;
                    failed: {
                        if (status != 200 && status != 204) {
                            responseCode = 304;
                            if (status != 304) {
                                responseCode = status;
                                break failed;
                            }
                        } else {
                            responseCode = status;
                        }
                        if (error == null) {
                            Logger successLogger = uploader.core.logger;
                            MeasurementCore.requireInitialized(successLogger);
                            successLogger.verbose.logWithValue(row.rowId, "[sgtm] Upload succeeded for row_id");
                            result = UploadStatus.SUCCESS;
                            break decided;
                        }
                    }
                    Logger failureLogger = uploader.core.logger;
                    MeasurementCore.requireInitialized(failureLogger);
                    failureLogger.warning.logFormatted("[sgtm] Upload failed for row_id. response, exception", row.rowId, responseCode, error);
                    if (Arrays.asList(((String) Flags.BACKOFF_RESPONSE_CODES.get(null)).split(",")).contains(String.valueOf(responseCode))) {
                        result = UploadStatus.BACKOFF;
                    } else {
                        result = UploadStatus.FAILURE;
                    }
                }
                AtomicReference statusRef = (AtomicReference) this.extra;
                ServiceClient client = uploader.core.getServiceClient();
                long rowId = row.rowId;
                UploadStatusUpdate update = new UploadStatusUpdate(rowId, result.code, row.creationTimestamp);
                client.checkOnWorkerThread();
                client.checkInitialized();
                SessionInfo session = client.createSessionInfo(true);
                client.runOnService(new lf_2(client, session, update, 15));
                Logger statusLogger = uploader.core.logger;
                MeasurementCore.requireInitialized(statusLogger);
                statusLogger.verbose.logWithValues(rowId, result, "[sgtm] Updated status for row_id");
                // Setting the status under the reference's monitor and calling notifyAll wakes any
                // thread waiting on that reference for this upload's outcome.
                synchronized (statusRef) {
                    statusRef.set(result);
                    statusRef.notifyAll();
                }
                return;
            }
            case 9:
                ((MeasurementService) aux).handleUploadResponse(true, status, error, response, (String) this.payload, (ArrayList) this.extra, headers);
                return;
            default: {
                long queuedRowId = ((QueuedBundle) this.extra).rowId;
                MeasurementService service = (MeasurementService) aux;
                String appId = (String) this.payload;
                service.getWorker().checkOnWorkerThread();
                service.ensureInitialized();
                try {
                    if (response == null) {
                        // A null body is replaced with an empty array so the failure log below can
                        // always decode it.
                        response = new byte[0];
                    }
                    succeeded: {
                        if (status != 200) {
                            if (status != 204) {
                                break succeeded;
                            }
                            status = 204;
                        }
                        // On success the queued row is deleted first. If the network is connected
                        // and more rows are queued for this app, the next upload starts
                        // immediately; otherwise the next upload is only scheduled.
                        if (error == null) {
                            MeasurementDatabase database = service.database;
                            MeasurementService.checkComponent(database);
                            database.deleteQueuedRow(queuedRowId);
                            service.getLogger().verbose.logWithValues(appId, status, "Successfully uploaded batch from upload queue. appId, status");
                            NetworkMonitor monitor = service.networkMonitor;
                            MeasurementService.checkComponent(monitor);
                            if (monitor.isConnected()) {
                                MeasurementDatabase queueDatabase = service.database;
                                MeasurementService.checkComponent(queueDatabase);
                                if (queueDatabase.hasMoreQueued(appId)) {
                                    service.uploadPending(appId);
                                    return;
                                }
                            }
                            service.scheduleNextUpload();
                            return;
                        }
                    }
                    String body = new String(response, StandardCharsets.UTF_8);
                    // Logs at most 32 characters of the body, so a 100-character error page
                    // contributes only its first 32. When an exception exists, it is logged
                    // instead of the body.
                    String snippet = body.substring(0, Math.min(32, body.length()));
                    service.getLogger().retryWarning.logFormatted("Network upload failed. Will retry later. appId, status, error", appId, status,
                            error == null ? snippet : error);
                    MeasurementDatabase retryDatabase = service.database;
                    MeasurementService.checkComponent(retryDatabase);
                    retryDatabase.markRowRetry(queuedRowId);
                    service.scheduleNextUpload();
                } finally {
                    service.uploadInProgress = false;
                    service.finishUpload();
                }
                return;
            }
        }
    }

    @Override
    public void consume(ParsableByteArray data) {
        Assertions.checkStateNotNull((TimestampAdjuster) this.extra);
        TimestampAdjuster adjuster = (TimestampAdjuster) this.extra;
        long sampleTimeUs;
        synchronized (adjuster) {
            long lastUnadjusted = adjuster.lastUnadjustedTimestampUs;
            // When the last unadjusted time equals the sentinel value, the adjuster's first-sample
            // time is used instead. Otherwise the stored offset is added to the last unadjusted
            // time.
            sampleTimeUs = lastUnadjusted != -9223372036854775807L ? lastUnadjusted + adjuster.timestampOffsetUs : adjuster.getFirstSampleTimestampUs();
        }
        TimestampAdjuster offsetSource = (TimestampAdjuster) this.extra;
        long offsetUs;
        synchronized (offsetSource) {
            offsetUs = offsetSource.timestampOffsetUs;
        }
        // While either time still equals the sentinel, the data is dropped without being written.
        if (sampleTimeUs != -9223372036854775807L && offsetUs != -9223372036854775807L) {
            MediaFormat format = (MediaFormat) this.payload;
            // A new format is built and emitted only when the offset differs from the one already
            // sent. Equal offsets reuse the format that init emitted.
            if (offsetUs != format.subsampleOffsetUs) {
                FormatBuilder builder = format.buildUpon();
                builder.subsampleOffsetUs = offsetUs;
                MediaFormat updated = new MediaFormat(builder);
                this.payload = updated;
                ((TrackOutput) aux).format(updated);
            }
            // Every call writes all remaining bytes as exactly one sample, stamped with the time
            // computed above.
            int sampleSize = data.bytesLeft();
            ((TrackOutput) aux).sampleData(data, sampleSize, 0);
            ((TrackOutput) aux).sampleMetadata(sampleTimeUs, 1, sampleSize, 0, null);
        }
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        long[] sortedTimes = (long[]) aux;
        int index = Util.binarySearchCeil(sortedTimes, timeUs, false);
        // aux holds the sorted boundaries. A search result equal to the array length means no
        // boundary remains, and that case is reported as -1.
        if (index < sortedTimes.length) {
            return index;
        }
        return -1;
    }

    @Override
    public long getEventTime(int index) {
        // Indexes into the sorted boundaries in aux, not into the per-cue pairs in extra, so index
        // 1 is the second-smallest time of all cues.
        long[] sortedTimes = (long[]) aux;
        Assertions.checkArgument(index >= 0);
        Assertions.checkArgument(index < sortedTimes.length);
        return sortedTimes[index];
    }

    @Override
    public void onFailure(PlatformException exception) {
        LoginHandler handler = (NativeLoginHandler) this.extra;
        LoginClient client = handler.getLoginClient();
        LoginRequest request = handler.getLoginClient().pendingRequest;
        String message;
        if (exception == null) {
            message = null;
        } else {
            message = exception.getMessage();
        }
        ArrayList list = new ArrayList<>();
        list.add("Caught exception");
        if (message != null) {
            list.add(message);
        }
        String errorMessage = TextUtils.join(": ", list);
        client.completeAndValidate(new LoginOutcome(request, ResultCode.ERROR, null, null, errorMessage, null));
    }

    @Override
    public void onSuccess(JSONObject object) {
        Bundle bundle = (Bundle) this.payload;
        NativeLoginHandler handler = (NativeLoginHandler) this.extra;
        try {
            bundle.putString("com.facebook.platform.extra.USER_ID", object == null ? null : object.getString("id"));
            handler.completeLogin((LoginRequest) aux, bundle);
            return;
        } catch (JSONException exception) {
            LoginClient client = handler.getLoginClient();
            LoginRequest request = handler.getLoginClient().pendingRequest;
            String message = exception.getMessage();
            ArrayList list = new ArrayList<>();
            list.add("Caught exception");
            if (message != null) {
                list.add(message);
            }
            String errorMessage = TextUtils.join(": ", list);
            client.completeAndValidate(new LoginOutcome(request, ResultCode.ERROR, null, null, errorMessage, null));
            return;
        }
    }

    @Override
    public boolean release(Object instance) {
        if (instance instanceof Poolable) {
            ((Poolable) instance).getStateVerifier().isReleased = true;
        }
        switch (((ListResetter) extra).mode) {
            case 2:
                break;
            default:
                ((List) instance).clear();
                break;
        }
        return ((SynchronizedPool) aux).release(instance);
    }

    @Override
    public Uri getContentUri() {
        return (Uri) payload;
    }

    @Override
    public void requestPermission() {}

    @Override
    public Uri getLinkUri() {
        return (Uri) aux;
    }

    @Override
    public List getCues(long timeUs) {
        List cueInfos = (List) this.payload;
        ArrayList result = new ArrayList<>();
        ArrayList withoutLine = new ArrayList<>();
        int index = 0;
        for (int i = 0; i < cueInfos.size(); i++) {
            long[] times = (long[]) this.extra;
            int timeIndex = i * 2;
            if (times[timeIndex] <= timeUs) {
                timeIndex++;
                if (timeUs < times[timeIndex]) {
                    CueInfo cueInfo = (CueInfo) cueInfos.get(i);
                    Cue cue = cueInfo.cue;
                    // cues without a set line are stacked below in sorted order
                    if (cue.line == -Float.MAX_VALUE) {
                        withoutLine.add(cueInfo);
                    } else {
                        result.add(cue);
                    }
                }
            }
        }
        // Lineless cues are copied with lines -1, -2, ... in sorted order, so three of them get -1,
        // -2 and -3.
        Collections.sort(withoutLine, new SortComparator(23));
        for (; index < withoutLine.size(); index++) {
            Cue cue = ((CueInfo) withoutLine.get(index)).cue;
            // Each field of the source cue is copied except line and line type, which become -1 -
            // index and 1.
            result.add(new Cue(cue.text, cue.textAlignment, cue.multiRowAlignment, cue.bitmap, -1 - index, 1, cue.lineAnchor, cue.position,
                    cue.positionAnchor, cue.textSizeType, cue.textSize, cue.size, cue.bitmapHeight, cue.windowColorSet, cue.windowColor,
                    cue.verticalType, cue.shearDegrees));
        }
        return result;
    }

    @Override
    public byte[] compute(int outputLength, byte[] data) {
        try {
            if (outputLength > 16) {
                throw new InvalidAlgorithmParameterException("outputLength too large, max is 16 bytes");
            }
            if (FipsPolicy.isCompatible(1)) {
                Cipher cipher = (Cipher) EngineFactory.CIPHER.policy.getInstance("AES/ECB/NoPadding");
                cipher.init(Cipher.ENCRYPT_MODE, (SecretKeySpec) payload);
                int blockCount = Math.max(1, (int) Math.ceil(data.length / 16.0));
                byte[] lastBlock;
                if (blockCount * 16 == data.length) {
                    lastBlock = com.bumptech.glide.d_2.y(data, (byte[]) extra, (blockCount - 1) * 16, 0, 16);
                } else {
                    byte[] tail = Arrays.copyOfRange(data, (blockCount - 1) * 16, data.length);
                    if (tail.length >= 16) {
                        r_2.m("x must be smaller than a block.");
                        return null;
                    }
                    byte[] padded = Arrays.copyOf(tail, 16);
                    padded[tail.length] = -128;
                    lastBlock = com.bumptech.glide.d_2.x(padded, (byte[]) aux);
                }
                // The state starts as 16 zero bytes. Each block except the last is combined with
                // the state and encrypted to form the next state. The last block is then combined
                // with the final state, encrypted, and truncated to outputLength.
                byte[] state = new byte[16];
                for (int i = 0; i < blockCount - 1; i++) {
                    state = cipher.doFinal(com.bumptech.glide.d_2.y(state, data, 0, i * 16, 16));
                }
                return Arrays.copyOf(cipher.doFinal(com.bumptech.glide.d_2.x(lastBlock, state)), outputLength);
            }
            SecurityFailure.raise("Can not use AES-CMAC in FIPS-mode.");
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Object acquire() {
        // The pool is tried first. Only when it returns null is a new instance made by the factory
        // in payload, and that creation is logged at verbose level.
        Object instance = ((SynchronizedPool) aux).acquire();
        if (instance == null) {
            instance = ((PoolFactory) payload).create();
            if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                Log.v("FactoryPools", "Created new " + String.valueOf(instance.getClass()));
            }
        }
        // Clears the released mark that release sets, so an acquired poolable reads as live again.
        if (instance instanceof Poolable) {
            ((Poolable) instance).getStateVerifier().isReleased = false;
        }
        return instance;
    }

    @Override
    public void onComplete(Task task) {
        RequestRegistry registry = (RequestRegistry) this.payload;
        String key = (String) this.extra;
        Future timeout = (ScheduledFuture) aux;
        KeyedMap pending = registry.pending;
        // The key is removed under the map's lock, because other threads register and remove
        // pending requests on the same map.
        synchronized (pending) {
            pending.remove(key);
        }
        // Passing false lets a timeout task that is already running finish without being
        // interrupted; a task that has not started yet is prevented from running.
        timeout.cancel(false);
    }

    @Override
    public Object getInputContentInfo() {
        return null;
    }

    /**
     * Creates one output per caption format, in list order, each with track type 3. A MIME type
     * other than the two CEA caption types fails the argument check. A format without an id takes
     * the generator's current formatId. Only the copied fields reach the emitted format.
     */
    public void createTracks(ExtractorOutput output, TrackIdGenerator idGenerator) {
        TrackOutput[] outputs = (TrackOutput[]) this.extra;
        for (int i = 0; i < outputs.length; i++) {
            idGenerator.generateNewId();
            idGenerator.maybeThrowUninitialized();
            TrackOutput trackOutput = output.track(idGenerator.trackId, 3);
            MediaFormat channelFormat = (MediaFormat) ((List) payload).get(i);
            String mimeType = channelFormat.sampleMimeType;
            boolean validMimeType = "application/cea-608".equals(mimeType) || "application/cea-708".equals(mimeType);
            Assertions.checkArgumentWithMessage("Invalid closed caption MIME type provided: " + mimeType, validMimeType);
            String formatId = channelFormat.id;
            if (formatId == null) {
                idGenerator.maybeThrowUninitialized();
                formatId = idGenerator.formatId;
            }
            FormatBuilder builder = new FormatBuilder();
            builder.id = formatId;
            builder.sampleMimeType = MimeTypeUtil.normalize(mimeType);
            builder.selectionFlags = channelFormat.selectionFlags;
            builder.language = channelFormat.language;
            builder.accessibilityChannel = channelFormat.accessibilityChannel;
            builder.initializationData = channelFormat.initializationData;
            FormatHelper.emitFormat(builder, trackOutput);
            outputs[i] = trackOutput;
        }
    }

    @Override
    public void seekMap(SeekMap map) {
        ((ExtractorOutput) payload).seekMap(map);
    }

    @Override
    public void endTracks() {
        ((ExtractorOutput) payload).endTracks();
    }

    @Override
    public String toString() {
        // Kind 24 prints payload followed by the values after the head node, separated by ", ".
        // Name "Foo" with values a and b gives "Foo{a, b}", and null values appear as "null".
        // Every other kind falls back to Object.toString.
        switch (kind) {
            case 24: {
                StringBuilder builder = new StringBuilder(32);
                builder.append((String) this.payload);
                builder.append('{');
                ValueHolder entry = (ValueHolder) ((ValueHolder) this.extra).next;
                String separator = "";
                while (entry != null) {
                    PurchaseResult value = (PurchaseResult) entry.value;
                    builder.append(separator);
                    if (value != null && PurchaseResult.class.isArray()) {
                        String text = Arrays.deepToString(new Object[]{value});
                        builder.append(text, 1, text.length() - 1);
                    } else {
                        builder.append(value);
                    }
                    entry = (ValueHolder) entry.next;
                    separator = ", ";
                }
                return builder.append('}').toString();
            }
            default:
                return super.toString();
        }
    }

    @Override
    public TrackOutput track(int id, int type) {
        SparseArray outputs = (SparseArray) aux;
        ExtractorOutput delegate = (ExtractorOutput) this.payload;
        // Only track type 3 is wrapped. Other types go to the delegate on every call, with no
        // caching.
        if (type != 3) {
            return delegate.track(id, type);
        }
        TranscodingTrackOutput existing = (TranscodingTrackOutput) outputs.get(id);
        if (existing != null) {
            return existing;
        }
        // The delegate is asked for a type-3 track only once per id. Later calls for the same id
        // return the cached wrapper.
        TranscodingTrackOutput created = new TranscodingTrackOutput(delegate.track(id, type), (SubtitleParserFactory) extra);
        outputs.put(id, created);
        return created;
    }

    /**
     * Arguments follow the field order kind, payload, extra, aux, unlike the four-argument
     * constructor, which takes aux first.
     */
    public PayloadHolder(int kindValue, Object payloadValue, Object extraValue, Object auxValue, boolean flag) {
        kind = kindValue;
        payload = payloadValue;
        extra = extraValue;
        aux = auxValue;
    }

    /**
     * The chain is the caller's stages followed by the silence skipper and then the speed
     * processor. With 2 stages the chain has length 4, and the two added stages sit at indices 2
     * and 3. extra and aux keep direct references to them for later adjustment.
     */
    public PayloadHolder(AudioStage[] stages) {
        kind = 22;
        SilenceSkipper silenceSkipper = new SilenceSkipper();
        SpeedProcessor speedProcessor = new SpeedProcessor();
        // The speed processor starts at unit speed and pitch, with every format NOT_SET, empty
        // buffers and an output rate of -1, so it has no configured format until one is set.
        speedProcessor.speed = 1.0F;
        speedProcessor.pitch = 1.0F;
        StreamFormat notSet = StreamFormat.NOT_SET;
        speedProcessor.pendingInputFormat = notSet;
        speedProcessor.pendingOutputFormat = notSet;
        speedProcessor.inputFormat = notSet;
        speedProcessor.outputFormat = notSet;
        ByteBuffer emptyBuffer = AudioStage.EMPTY_BUFFER;
        speedProcessor.buffer = emptyBuffer;
        speedProcessor.shortBuffer = emptyBuffer.asShortBuffer();
        speedProcessor.outputBuffer = emptyBuffer;
        speedProcessor.outputSampleRateHz = -1;
        AudioStage[] chain = new AudioStage[stages.length + 2];
        payload = chain;
        System.arraycopy(stages, 0, chain, 0, stages.length);
        this.extra = silenceSkipper;
        aux = speedProcessor;
        chain[stages.length] = silenceSkipper;
        chain[stages.length + 1] = speedProcessor;
    }

    public PayloadHolder(PipelineStage stage, PipelineOptions options, PipelineSink sink) {
        kind = 19;
        aux = stage;
        this.extra = options;
        this.payload = sink;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and has no effect at run time, so the original throwable, checked
        // or not, is thrown unchanged. The RuntimeException return type lets callers write throw
        // sneakyThrow(...), which marks the path as ending; the method itself never returns.
        throw (T) thrown;
    }
}
