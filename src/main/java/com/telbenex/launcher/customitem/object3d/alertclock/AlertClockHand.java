/*
 * Sizes a textured plane from its image, moves its points so the geometry sits above the origin,
 * then places it through an offset mover computed from the current height; startSwing starts a
 * rotation animation and the offset mover together.
 */
package com.telbenex.launcher.customitem.object3d.alertclock;

import com.cmcm.gl.engine.c3dengine.primitives.Plane;
import com.cmcm.gl.engine.c3dengine.util.ScreenUtils;
import com.cmcm.gl.engine.image.FixedSizeTextureSource;
import com.cmcm.gl.engine.image.TextureSource;
import com.cmcm.gl.engine.texture.Texture;

public class AlertClockHand extends Plane {
    private final RotationAnimator rotationAnimator = new RotationAnimator(this);
    private final OffsetMover offsetMover = new OffsetMover(this);

    public AlertClockHand() {
        super(1.0f, 1.0f);
    }

    @Override
    public void texture(Texture texture) {
        super.texture(texture);
        // Unlike the TextureSource overload, this one does not resize, so the position uses
        // whatever height the plane already has.
        layoutPosition();
    }

    @Override
    public void texture(TextureSource image) {
        super.texture(image);
        if (image instanceof FixedSizeTextureSource) {
            // Fixed-size sources keep their raw size; other sources are scaled by
            // ScreenUtils.scale first.
            resize(image.getWidth(), image.getHeight());
        } else {
            resize(ScreenUtils.scale(image.getWidth()), ScreenUtils.scale(image.getHeight()));
        }

        // shift the points up so the hand pivots around its bottom edge
        moveAllPoints(0.0f, height() / 2.0f, 0.0f);

        layoutPosition();
    }

    public void layoutPosition() {
        // For a height of 40, the target y is -20 minus dp(2).
        float centerY = -(height() / 2.0f) - ScreenUtils.dp(2.0f);

        offsetMover.moveTo(ScreenUtils.dp(126.0f), centerY);
    }

    public void startSwing() {
        rotationAnimator.animate(RotationAnimator.AnimatedProperty.rotationZ,
                RotationAnimator.randomBetween(-10.0f, 10.0f), 150 * 2, 2000, 1, null);

        offsetMover.start();
    }
}
