package com.torbedor.app.track

/**
 * A view whose exposure and clicks are tracked.
 */
interface IViewTrack
