/*
 * One object type backs two dependency-injection component builders as well as several unrelated
 * helpers, and the constructor that is used sets kind. The builder setters store their argument in
 * secondary. build and build_2 check that value, then create the component from the singleton held
 * in primary. Every other method casts primary and secondary to the types its own kind stores, so
 * callers must only invoke the methods that match the constructor they used. Constructors that
 * chain overwrite kind after the constructor they call has run.
 */
package app.navigation2;

import android.app.Service;

import okhttp3.internal.http2.Settings;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;
import java.util.logging.Logger;

import app.balancer.ForwardingState;
import app.balancer.StateHolder;
import app.balancer.SubchannelBalancer;
import app.bytes.ByteQueue;
import app.bytes.ByteSequence;
import app.failure.FailureHelper;
import app.format.Format;
import app.frames.FrameLogging;
import app.frames.SettingKind;
import app.helpers.ComposeHelpers;
import app.http.HeaderBuilder;
import app.net.RequestUrl;
import app.rpc.AddressGroup;
import app.rpc.AttributeSet;
import app.rpc.ChannelState;
import app.rpc.ScheduledTask;
import app.rpc.StateInfo;
import app.rpc.StateListener;
import app.rpc.SubchannelHandle;
import okhttp3.internal.http2.ErrorCode;

/**
 * One class serves several roles, chosen by kind: 4 is a scheduled-task handle, 5 a frame logger,
 * 6 and 7 a request builder, 8 a counter pair and 9 a forwarding listener. Any other kind is a
 * component builder or a subchannel listener. The primary and secondary fields hold role-specific
 * objects, so the casts fail if a method runs under the wrong kind.
 */
// Two build() with other return types can't share a class: the activity-retained side stays as build_2 (ComponentBuilders.kt is the graph's)
public final class ComponentBuilderImpl implements ServiceComponentBuilder, StateListener {
	/**
	 * Always set last by the outermost constructor. For example, the Object constructor ends with
	 * kind 8 whatever its delegate set.
	 */
	public int kind;
	public Object primary;
	public Object secondary;

	public ComponentBuilderImpl(SingletonCImpl singletonCImpl, int i) {
		this.kind = i;
		this.primary = singletonCImpl;
	}

	// Shows at most the first 64 bytes of the buffer
	public static String bytesPreview(ByteQueue buffer) {
		long j = buffer.size;
		if (j <= 64) {
			return buffer.readAll().toDisplayString();
		}
		// For example, a 100-byte buffer shows its first 64 bytes followed by "...".
		return buffer.readPrefix((int) Math.min(j, 64L)).toDisplayString() + "...";
	}

	@Override
	public final void onStateChange(StateInfo stateInfo) {
		// Kind 9 forwards the state. Every other kind treats primary as the subchannel and
		// secondary as the balancer that owns it.
		switch (this.kind) {
			case 9: {
				ForwardingState forwarder = (ForwardingState) this.secondary;
				// The latest state is recorded even while forwarding is paused, so it is kept
				// while nothing is passed on.
				forwarder.lastState = stateInfo;
				if (!forwarder.paused) {
					((StateListener) this.primary).onStateChange(stateInfo);
					return;
				}
				return;
			}
			default: {
				SubchannelBalancer balancer = (SubchannelBalancer) this.secondary;
				SubchannelHandle subchannel = (SubchannelHandle) this.primary;
				HashMap hashMap = balancer.subchannels;
				AddressGroup group = subchannel.getAddresses();
				// Updates from a subchannel that is no longer the one registered for its address
				// group are ignored. The lookup key rebuilds the group with default attributes.
				if (hashMap.get(new AddressGroup(group.addresses, AttributeSet.DEFAULT)) == subchannel) {
					ChannelState state = stateInfo.state;
					ChannelState failure = ChannelState.TRANSIENT_FAILURE;
					ChannelState idle = ChannelState.IDLE;
					// A failure or idle state asks the balancer's controller to refresh.
					if (state == failure || state == idle) {
						balancer.controller.refresh();
					}
					ChannelState newState = stateInfo.state;
					// An idle subchannel is told to connect again immediately.
					if (newState == idle) {
						subchannel.connect();
					}
					StateHolder holder = SubchannelBalancer.stateHolder(subchannel);
					// A stored TRANSIENT_FAILURE persists through a following CONNECTING or IDLE
					// update: those updates are dropped without a rebalance. Any other combination
					// stores the new state and rebalances. For example, stored failure followed by
					// CONNECTING leaves the state unchanged, while stored failure followed by
					// READY replaces it.
					if (!((StateInfo) holder.value).state.equals(failure) || !newState.equals(ChannelState.CONNECTING) && !newState.equals(idle)) {
						holder.value = stateInfo;
						balancer.rebalance();
						return;
					}
					return;
				}
				return;
			}
		}
	}

	/**
	 * Kind 4: marks the task as cancelled, then cancels the future with false, so a run already in
	 * progress is not interrupted.
	 */
	public final void cancelTask() {
		((ScheduledTask) this.primary).cancelled = true;
		((ScheduledFuture) this.secondary).cancel(false);
	}

	/**
	 * Checks the holder set by savedStateHandleHolder, then builds the activity-retained component
	 * from the singleton in primary.
	 */
	public final ActivityRetainedComponent build_2() {
		ComposeHelpers.checkBuilderRequirement(SavedStateHandleHolder.class, (SavedStateHandleHolder) this.secondary);
		return new ActivityRetainedCImpl((SingletonCImpl) this.primary);
	}

	/**
	 * Validates, then replaces. The name must be non-empty, and every character in the name and
	 * value must lie in 32..126; otherwise an IllegalArgumentException is thrown. The new pair is
	 * appended at the end.
	 */
	public final void addHeader(String str, String str2) {
		HeaderBuilder headerBuilder = (HeaderBuilder) this.secondary;
		headerBuilder.getClass();
		if (str.isEmpty()) {
			throw new IllegalArgumentException("name is empty");
		}
		int length = str.length();
		for (int i = 0; i < length; i++) {
			char charAt = str.charAt(i);
			// For example, a tab (0x09) or 'é' (0xE9) is rejected.
			if (charAt <= 31 || charAt >= 127) {
				throw new IllegalArgumentException(String.format(Locale.US, "Unexpected char %#04x at %d in header name: %s", Integer.valueOf(charAt), Integer.valueOf(i), str));
			}
		}
		if (str2 == null) {
			throw new IllegalArgumentException("value == null");
		}
		int length2 = str2.length();
		for (int i2 = 0; i2 < length2; i2++) {
			char charAt2 = str2.charAt(i2);
			if (charAt2 <= 31 || charAt2 >= 127) {
				throw new IllegalArgumentException(String.format(Locale.US, "Unexpected char %#04x at %d in header value: %s", Integer.valueOf(charAt2), Integer.valueOf(i2), str2));
			}
		}
		// Names and values alternate in the list; drop every earlier value for this name
		int size = headerBuilder.namesAndValues.size();
		int i3 = 0;
		while (i3 < size) {
			// Names are compared without regard to case, so "Accept" removes an earlier "accept".
			if (str.equalsIgnoreCase((String) headerBuilder.namesAndValues.get(i3))) {
				headerBuilder.namesAndValues.remove(i3);
				headerBuilder.namesAndValues.remove(i3);
				// Stepping back by two makes the following += 2 re-examine the pair that moved
				// into this slot, and size shrinks to match. For example, adding "A" to
				// [A,1,B,2,a,3] leaves [B,2] before the append.
				i3 -= 2;
				size -= 2;
			}
			i3 += 2;
		}
		headerBuilder.namesAndValues.add(str);
		// Only the value is trimmed; the name is stored exactly as given.
		headerBuilder.namesAndValues.add(str2.trim());
	}

	/**
	 * Kind 5 keeps the logger in primary and the level in secondary. Each log method checks this
	 * first, so no message is built when the level is disabled.
	 */
	public final boolean isLoggable() {
		return ((Logger) this.primary).isLoggable((Level) this.secondary);
	}

	/**
	 * Each log line starts with Format.label of the first argument, followed by the frame type and
	 * its fields.
	 */
	public final void logData(int i, int i2, ByteQueue buffer, int i3, boolean z) {
		if (isLoggable()) {
			((Logger) this.primary).log((Level) this.secondary, Format.label(i) + " DATA: streamId=" + i2 + " endStream=" + z + " length=" + i3 + " bytes=" + bytesPreview(buffer));
		}
	}

	public final void logGoAway(int i, int i2, ErrorCode errorCode, ByteSequence data) {
		if (isLoggable()) {
			Logger logger = (Logger) this.primary;
			Level level = (Level) this.secondary;
			String label = Format.label(i);
			String valueOf = String.valueOf(errorCode);
			int d = data.length();
			// The debug data is copied into a fresh queue so that bytesPreview can read it.
			ByteQueue buffer = new ByteQueue();
			buffer.write(data);
			logger.log(level, label + " GO_AWAY: lastStreamId=" + i2 + " errorCode=" + valueOf + " length=" + d + " bytes=" + bytesPreview(buffer));
		}
	}

	/**
	 * This path always reports ack=false, and the payload is printed as a decimal number.
	 */
	public final void logPing(int i, long j) {
		if (isLoggable()) {
			((Logger) this.primary).log((Level) this.secondary, Format.label(i) + " PING: ack=false bytes=" + j);
		}
	}

	public final void logRstStream(int i, int i2, ErrorCode errorCode) {
		if (isLoggable()) {
			((Logger) this.primary).log((Level) this.secondary, Format.label(i) + " RST_STREAM: streamId=" + i2 + " errorCode=" + errorCode);
		}
	}

	public final void logSettings(int i, Settings settings) {
		if (isLoggable()) {
			Logger logger = (Logger) this.primary;
			Level level = (Level) this.secondary;
			StringBuilder o = new StringBuilder().append(Format.label(i)).append(" SETTINGS: ack=false settings=");
			// Only settings marked as set are collected, keyed by kind, so the EnumMap prints them
			// in enum order.
			EnumMap enumMap = new EnumMap(SettingKind.class);
			for (SettingKind setting : SettingKind.values()) {
				if (settings.isSet(setting.index)) {
					enumMap.put(setting, Integer.valueOf(settings.get(setting.index)));
				}
			}
			o.append(enumMap.toString());
			logger.log(level, o.toString());
		}
	}

	public final void logWindowUpdate(int i, int i2, long j) {
		if (isLoggable()) {
			((Logger) this.primary).log((Level) this.secondary, Format.label(i) + " WINDOW_UPDATE: streamId=" + i2 + " windowSizeIncrement=" + j);
		}
	}

	public final void resetCounters() {
		((AtomicLong) this.primary).set(0L);
		((AtomicLong) this.secondary).set(0L);
	}

	public final ComponentBuilderImpl savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
		// getClass throws on a null holder before anything is stored. The method returns this so
		// calls can be chained.
		savedStateHandleHolder.getClass();
		this.secondary = savedStateHandleHolder;
		return this;
	}

	@Override
	public final ServiceComponentBuilder service(Service service) {
		// getClass throws on a null service before it is stored.
		service.getClass();
		this.secondary = service;
		return this;
	}

	@Override
	public final String toString() {
		// Only kind 7 prints the URL; every other kind falls back to Object's form.
		switch (this.kind) {
			case 7:
				return "Request{url=" + ((RequestUrl) this.primary) + "}";
			default:
				return super.toString();
		}
	}

	@Override
	public final ServiceComponent build() {
		ComposeHelpers.checkBuilderRequirement(Service.class, (Service) this.secondary);
		return new ServiceCImpl((SingletonCImpl) this.primary);
	}

	/**
	 * The parameter order is swapped: the second argument goes to secondary and the third to
	 * primary.
	 */
	public ComponentBuilderImpl(int i, Object obj, Object obj2) {
		this.kind = i;
		this.secondary = obj;
		this.primary = obj2;
	}

	/**
	 * The int is ignored, and kind ends as 7.
	 */
	public ComponentBuilderImpl(ComponentBuilderImpl componentBuilderImpl, int i) {
		this(componentBuilderImpl);
		this.kind = 7;
	}

	/**
	 * Copies the URL and turns the source builder's header list into a String array, which is held
	 * in secondary.
	 */
	public ComponentBuilderImpl(ComponentBuilderImpl componentBuilderImpl) {
		this.kind = 7;
		this.primary = (RequestUrl) componentBuilderImpl.primary;
		HeaderBuilder headerBuilder = (HeaderBuilder) componentBuilderImpl.secondary;
		headerBuilder.getClass();
		this.secondary = headerBuilder.namesAndValues.toArray(new String[0]); // DataHolder's header array (kind 19); DataHolder.kt is not in the build
	}

	/**
	 * Uses the logger named after the FrameLogging class.
	 */
	public ComponentBuilderImpl(Level level) {
		this(level, Logger.getLogger(FrameLogging.class.getName()));
		this.kind = 5;
	}

	/**
	 * The level goes to secondary and the logger to primary, which matches the casts in the log
	 * methods.
	 */
	public ComponentBuilderImpl(Level level, Logger logger) {
		this.kind = 5;
		ComposeHelpers.checkNotNull(level, "level");
		this.secondary = level;
		ComposeHelpers.checkNotNull(logger, "logger");
		this.primary = logger;
	}

	/**
	 * The int is ignored, and kind ends as 4.
	 */
	public ComponentBuilderImpl(ScheduledTask task, ScheduledFuture scheduledFuture, int i) {
		this(task, scheduledFuture);
		this.kind = 4;
	}

	/**
	 * Any i other than 1 becomes kind 0, and i2 is ignored.
	 */
	public ComponentBuilderImpl(SingletonCImpl singletonCImpl, int i, int i2) {
		this(singletonCImpl, i != 1 ? 0 : 1);
	}

	public ComponentBuilderImpl(ScheduledTask task, ScheduledFuture scheduledFuture) {
		this.kind = 4;
		this.primary = task;
		ComposeHelpers.checkNotNull(scheduledFuture, "future");
		this.secondary = scheduledFuture;
	}

	/**
	 * The argument is ignored. Delegating with 8 creates both counters.
	 */
	public ComponentBuilderImpl(Object obj) {
		this(8);
		this.kind = 8;
	}

	/**
	 * Kind 6 starts an empty header builder and kind 8 creates two zeroed counters. Kind 13 calls
	 * FailureHelper.fail and never returns normally. Any other kind leaves both fields null.
	 */
	public ComponentBuilderImpl(int i) {
		this.kind = i;
		if (i != 6) {
			if (i != 8) {
				if (i == 13) {
					FailureHelper.fail();
					throw null;
				}
				return;
			}
			this.primary = new AtomicLong();
			this.secondary = new AtomicLong();
			return;
		}
		this.secondary = new HeaderBuilder(1);
	}
}
