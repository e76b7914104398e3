package ixlevia.ad

/** The state of a full-screen ad as its loader reports it, one per SDK callback. */
enum class AdEvent { Loaded, Loading, Failed, Shown, ShowFailed, Impression, Rewarded, Closed, Clicked, NotAvailable }
