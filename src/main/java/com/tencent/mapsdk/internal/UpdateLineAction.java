/*
 * Re-applies a line's geometry and all of its per-line styling. execute first creates or updates
 * the native line directly, then queues follow-up GL actions for the style steps. Each queued
 * action reads the line's options when it runs, so option changes made before then are what gets
 * sent.
 */
package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

public final class UpdateLineAction implements GlTask.Action {
    final MapLine line;
    final NativeMapCore owner;

    public UpdateLineAction(NativeMapCore owner, MapLine mapLine) {
        this.owner = owner;
        this.line = mapLine;
    }

    /**
     * Only lines that already hold a handle other than -1 are processed. createOrUpdateLine runs
     * first, then each style step is queued as its own GL action in this order.
     */
    @Override
    public final void execute(GL10 gl) {
        if (this.line != null && this.line.lineHandle != -1) {
            // Runs inline on this callback, before any of the actions queued below.
            NativeMapCore.createOrUpdateLine(this.owner, this.line);
            // Re-apply all per-line styling on the GL thread
            if (this.owner.nativeHandle != 0) {
                this.owner.queueGlAction(new SetTurnArrowStyleAction(this.owner, this.line));
            }
            // Queued even when the native handle is zero, unlike the steps around it.
            this.owner.queueGlAction(new SetTurnArrowAction(this.owner, this.line));
            if (this.owner.nativeHandle != 0) {
                this.owner.queueGlAction(new SetLineDrawArrowAction(this.owner, this.line));
            }
            // Textured lines queue LineClearPointAction and plain lines queue LineInsertPointAction,
            // so exactly one of the two is added.
            if (this.line.options.textured) {
                if (this.owner.nativeHandle != 0) {
                    this.owner.queueGlAction(new LineClearPointAction(this.owner, this.line));
                }
            } else if (this.owner.nativeHandle != 0) {
                this.owner.queueGlAction(new LineInsertPointAction(this.owner, this.line));
            }
            // Queued for every line with a nonzero native handle, textured or not.
            if (this.owner.nativeHandle != 0) {
                this.owner.queueGlAction(new SetDrawCapAction(this.owner, this.line));
            }
            // The direction arrow texture is only set when a name is given.
            if (!StringUtil.isEmpty(this.line.options.arrowTextureName)) {
                if (this.owner.nativeHandle != 0) {
                    this.owner.queueGlAction(new SetLineDirectionArrowTextureNameAction(this.owner, this.line));
                }
            }
            // SetLineSpacingAction is always queued last, after every style action above.
            this.owner.queueGlAction(new SetLineSpacingAction(this.owner, this.line));
        }
    }
}
