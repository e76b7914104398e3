package entrypoints

// The application component's bottom-sheet entry point (renamed Hilt-generated code); no member called.
interface BottomSheetInjector
