package com.app.modelintegral.event

/** Posted when a points task changed on the server (a sign-in, a completed task): the task lists reload. */
class RefreshTaskStatus
