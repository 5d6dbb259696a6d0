/*
 * Builds a 3D clock face inside a supplied scene container and keeps it showing the current time.
 * The face is made of two banners, four digit planes, a colon, an AM/PM marker and an AM/PM label.
 * The constructor creates the digit atlas, builds the planes, shows the current time, then
 * registers with the host for resume and time-tick callbacks. Each digit change chains two tweens:
 * DigitTransition shrinks the plane to zero over 100 ms and swaps its frame, then
 * DigitIdleAnimation grows it back over 500 ms. Ticks redraw only when the minute changes, and a
 * resume replays the banner swap.
 */
package com.telbenex.launcher.widget3d.clock;

import android.content.Context;
import android.text.format.DateFormat;

import com.cmcm.gl.engine.c3dengine.GLEngine;
import com.cmcm.gl.engine.c3dengine.animation.Animator;
import com.cmcm.gl.engine.c3dengine.animation.Easing;
import com.cmcm.gl.engine.c3dengine.animation.Tween;
import com.cmcm.gl.engine.c3dengine.objects.ObjectContainer;
import com.cmcm.gl.engine.c3dengine.objects.Plane;
import com.cmcm.gl.engine.c3dengine.util.Units;
import com.telbenex.launcher.widget3d.clock.texture.DigitAtlas;
import com.telbenex.launcher.widget3d.clock.texture.DigitTexture;
import com.telbenex.launcher.widget3d.clock.texture.SpriteTexture;

import java.util.Calendar;

public class ClockWidget3D implements ClockHost.Resumable, ClockHost.TimeListener {
	private final ClockHost host;
	private Plane hourTens, hourUnits;
	private Plane minuteTens, minuteUnits;
	private Plane colon;
	private Plane topBanner;
	private Plane bottomBanner;
	private Plane amPmLabel;
	private Plane amPmMarker;
	private boolean markerEnabled;
	private boolean visible = true;
	private ObjectContainer scene;
	private DigitAtlas digitAtlas;

	/**
	 * This holds the minute value from the last tick that refreshed the digits, label and banners.
	 */
	private int lastMinute = 0;

	private Context mContext;

	private String timeFormat;

	/**
	 * The order is required: buildScene reads digitAtlas, and updateTime writes to planes that
	 * buildScene creates. Registration with the host comes last, after every plane exists.
	 */
	public ClockWidget3D(ObjectContainer scene, Context context, ClockHost host) {
		this.scene = scene;
		this.host = host;
		this.mContext = context;

		createAtlas();
		buildScene();
		updateTime();

		host.addResumable(this);
		host.addTimeListener(this);
	}

	/**
	 * The atlas is created once, and later calls reuse the existing instance.
	 */
	private void createAtlas() {
		if (digitAtlas == null) {
			digitAtlas = new DigitAtlas(
					GLEngine.getContext(),
					GLEngine.getTextureManager());
		}
	}

	public void buildScene() {
		// Both banners share this one texture, and SpriteUvs maps each banner to its own half of
		// it.
		SpriteTexture texture = new SpriteTexture();

		float topBannerX = 256;
		float topBannerY = 64;
		topBanner = new Plane(
				Units.convert(topBannerX),
				Units.convert(topBannerY));

		topBanner.position().x = Units.convert(0);
		topBanner.position().y = Units.convert(0);
		topBanner.position().z = Units.convert(40);

		topBanner.texture(texture);
		// Upper half of the 512x256 banner texture
		SpriteUvs.apply(topBanner, 0, 0, topBannerX * 2, topBannerY * 2, 512, 256);
		scene.addChild(topBanner);

		float bottomBannerX = 256;
		float bottomBannerY = 64;
		bottomBanner = new Plane(
				Units.convert(bottomBannerX),
				Units.convert(bottomBannerY));

		bottomBanner.position().x = Units.convert(0);
		bottomBanner.position().y = Units.convert(-100);
		bottomBanner.position().z = Units.convert(60);

		bottomBanner.texture(texture);
		// Lower half of the 512x256 banner texture
		SpriteUvs.apply(bottomBanner, 0, bottomBannerY * 2, bottomBannerX * 2, bottomBannerY * 2, 512, 256);
		scene.addChild(bottomBanner);

		float digitX = 41;
		float digitY = 86;
		float digitSpacing = 12.5f;
		hourTens = new Plane(
				Units.convert(digitX),
				Units.convert(digitY));
		// Every digit x is shifted left by digitSpacing: hour tens at -87, hour units at -46,
		// colon at -12.5, minute tens at 21 and minute units at 62. The marker and label are not
		// shifted.
		hourTens.position().x = Units.convert(-74.5f + -digitSpacing);
		hourTens.position().y = Units.convert(-45);
		hourTens.position().z = Units.convert(80);
		hourTens.texture(digitAtlas.blankTexture());
		// The digit planes start on the blank texture and are registered with the atlas as 1 to 4,
		// from left to right.
		digitAtlas.register(hourTens, 1);
		scene.addChild(hourTens);

		hourUnits = new Plane(
				Units.convert(digitX),
				Units.convert(digitY));
		hourUnits.position().x = Units.convert(-33.5f + -digitSpacing);
		hourUnits.position().y = Units.convert(-45);
		hourUnits.position().z = Units.convert(80);
		hourUnits.texture(digitAtlas.blankTexture());
		digitAtlas.register(hourUnits, 2);
		scene.addChild(hourUnits);

		float colonX = 26;
		float colonY = 86;
		float colonSpacing = digitSpacing;
		colon = new Plane(
				Units.convert(colonX),
				Units.convert(colonY));
		colon.position().x = Units.convert(0 + -colonSpacing);
		colon.position().y = Units.convert(-45);
		colon.position().z = Units.convert(80);
		colon.texture(digitAtlas.blankTexture());
		digitAtlas.colonFrame.addSprite(colon);
		scene.addChild(colon);

		minuteTens = new Plane(
				Units.convert(digitX),
				Units.convert(digitY));
		minuteTens.position().x = Units.convert(33.5f + -digitSpacing);
		minuteTens.position().y = Units.convert(-45);
		minuteTens.position().z = Units.convert(80);
		minuteTens.texture(digitAtlas.blankTexture());
		digitAtlas.register(minuteTens, 3);
		scene.addChild(minuteTens);

		minuteUnits = new Plane(
				Units.convert(digitX),
				Units.convert(digitY));
		minuteUnits.position().x = Units.convert(-digitSpacing + 74.5f);
		minuteUnits.position().y = Units.convert(-45);
		minuteUnits.position().z = Units.convert(80);
		minuteUnits.texture(digitAtlas.blankTexture());
		digitAtlas.register(minuteUnits, 4);
		scene.addChild(minuteUnits);

		amPmMarker = new Plane(
				Units.convert(31),
				Units.convert(43));
		amPmMarker.position().x = Units.convert(101.5f);
		amPmMarker.position().y = Units.convert(-45 + 10);
		amPmMarker.position().z = Units.convert(80);
		amPmMarker.texture(digitAtlas.blankTexture());
		digitAtlas.markerFrame.addSprite(amPmMarker);
		scene.addChild(amPmMarker);

		// The marker starts hidden until a caller enables it.
		setMarkerEnabled(false);

		amPmLabel = new Plane(
				Units.convert(50),
				Units.convert(22));
		amPmLabel.position().x = Units.convert(99.5f);
		amPmLabel.position().y = Units.convert(-45 + -10);
		amPmLabel.position().z = Units.convert(80);
		amPmLabel.texture(host.getAmPmAtlas());
		// The label starts on frame 1. updateAmPmLabel later picks frame 0 for AM and frame 1
		// otherwise.
		SpriteUvs.apply(amPmLabel, host.getAmPmAtlas().getFrame(1));
		amPmLabel.updateUvsVBO();
		scene.addChild(amPmLabel);
	}

	public void setVisible(boolean visible) {
		// The flag is stored so that updateTime, which also sets label visibility, does not show
		// the label while the widget is hidden.
		this.visible = visible;
		topBanner.visible(visible);
		bottomBanner.visible(visible);

		// In 24-hour mode the label stays hidden even when the widget is visible.
		if (DateFormat.is24HourFormat(mContext)) {
			amPmLabel.visible(false);
		} else {
			amPmLabel.visible(visible);
		}
		// The marker needs both the widget flag and markerEnabled to be shown.
		amPmMarker.visible(visible && markerEnabled);

		hourTens.visible(visible);
		hourUnits.visible(visible);
		colon.visible(visible);
		minuteTens.visible(visible);
		minuteUnits.visible(visible);
	}

	public void updateTime() {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(System.currentTimeMillis());

		// "kk" gives a two-digit 24-hour value, and "h" gives the 12-hour value without padding.
		if (DateFormat.is24HourFormat(mContext)) {
			timeFormat = "kk";
			amPmLabel.visible(false);
		} else {
			timeFormat = "h";
			amPmLabel.visible(visible);
		}
		int hours = Integer.parseInt(DateFormat.format(timeFormat, cal).toString());
		int minutes = Integer.parseInt(DateFormat.format("mm", cal).toString());

		// For 9:07 PM in 12-hour mode, hours is 9, giving tens 0 and units 9, and minutes 7 splits
		// into 0 and 7. In 24-hour mode "21" gives 2 and 1. A tens value of 0 still shows digit
		// frame 0.
		int tens = hours / 10;
		int units = hours % 10;

		int minTens = minutes / 10;
		int minUnits = minutes % 10;

		// Each transition starts itself in its constructor, so no reference is kept. The delays of
		// 0, 200, 300, 400 and 600 ms stagger the swap from left to right.
		new DigitTransition(hourTens,
				digitAtlas.digitFrames[tens], 0);

		new DigitTransition(hourUnits,
				digitAtlas.digitFrames[units], 200);

		new DigitTransition(colon,
				digitAtlas.colonFrame, 300);

		new DigitTransition(minuteTens,
				digitAtlas.digitFrames[minTens], 400);

		new DigitTransition(minuteUnits,
				digitAtlas.digitFrames[minUnits], 600);
	}

	private void updateAmPmLabel() {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(System.currentTimeMillis());

		int am_pm = cal.get(Calendar.AM_PM);
		// The swap runs with no delay. It uses frame 0 for AM and frame 1 for PM.
		if (am_pm == Calendar.AM) {
			new TextureSwapAnimation(amPmLabel, 0)
					.setTexture(host.getAmPmAtlas().getFrame(0)).start();
		} else {
			new TextureSwapAnimation(amPmLabel, 0)
					.setTexture(host.getAmPmAtlas().getFrame(1)).start();
		}
	}

	private void animateBanners() {
		// A fresh texture is built on each call. The top banner swaps at once and the bottom one
		// 100 ms later.
		SpriteTexture texture = new SpriteTexture();
		new TextureSwapAnimation(topBanner, 0).setTexture(texture).start();
		new TextureSwapAnimation(bottomBanner, 100).setTexture(texture).start();
	}

	/**
	 * This sets marker visibility from the flag alone. The widget visibility flag is combined with
	 * it only in setVisible.
	 */
	public void setMarkerEnabled(boolean enabled) {
		this.markerEnabled = enabled;
		if (enabled) {
			amPmMarker.visible(true);
		} else {
			amPmMarker.visible(false);
		}
	}

	/** Shrinks the sprite away, then swaps in the new frame. */
	class DigitTransition extends Tween {
		private Plane node;
		private DigitTexture.DigitFrame frame;
		private DigitTexture texture;
		/**
		 * When true, the idle animation started after the swap may call playIdle on the texture.
		 */
		private boolean keepVisible;

		public DigitTransition(Plane node, DigitTexture.DigitFrame frame, int delay) {
			// A null texture keeps the plane's current texture and only changes its frame.
			this(node, null, frame, delay, false);
		}

		public DigitTransition(Plane node, DigitTexture texture, DigitTexture.DigitFrame frame,
				int delay,
				boolean keepVisible) {
			setDelay(delay);
			setScaleX(0f);
			setScaleY(0f);
			setScaleZ(0f);

			this.node = node;
			this.texture = texture;
			this.frame = frame;
			this.keepVisible = keepVisible;

			// Any animation still running on the node is cancelled first, so that a newer update
			// starts from the current scale.
			Animator.cancel(node);

			Animator.start(node,
					100,
					this);
		}

		@Override
		public void onComplete() {
			// The texture is non-null only through the longer constructor.
			if (texture != null) {
				node.texture(texture.spriteTexture());
			}

			frame.addSprite(node);
			node.updateUvsVBO();

			// Chains the scale-back tween, so the new frame appears as the plane grows again.
			new DigitIdleAnimation(node, texture, keepVisible);
		}
	}

	/** Scales the sprite back to full size after a frame swap. */
	class DigitIdleAnimation extends Tween {
		private DigitTexture texture;
		private boolean playsOnEnd;

		public DigitIdleAnimation(Plane node, DigitTexture texture, boolean playsOnEnd) {
			this.texture = texture;
			this.playsOnEnd = playsOnEnd;
			setEasing(Easing.DEFAULT);
			setDelay(0);
			setScaleX(1);
			setScaleY(1);
			setScaleZ(1);

			Animator.cancel(node);

			Animator.start(node,
					500,
					this);
		}

		@Override
		public void onComplete() {
			// updateTime uses the short constructor, so on that path the texture is null and
			// playIdle is not called.
			if (playsOnEnd && texture != null) {
				texture.playIdle();
			}
		}
	}

	@Override
	public void onResume() {
		// Only the banners are replayed here, and the digits are left as they are.
		animateBanners();
	}

	@Override
	public void onTimeTick(int minutes, int seconds) {
		// Only refresh the digits, the AM/PM label and the banners when the value changes
		if (lastMinute != minutes) {
			updateTime();
			updateAmPmLabel();
			animateBanners();
			lastMinute = minutes;
		}
	}
}
