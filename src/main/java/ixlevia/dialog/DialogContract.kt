package ixlevia.dialog

/** BottomSheetCountry's injector: it has no injected field, so HiltBottomSheetFragment calls nothing on it. */
interface DialogContract
