/*
 * Formats a number as two lowercase hex digits of its low byte; for example, 300 becomes 2c.
 */
package ixlevia.ui.homei

internal class HexByteFormatter : (Number) -> String {
  companion object {
    val HEX_BYTE_FORMAT: (Number) -> String = HexByteFormatter()
  }

  override fun invoke(value: Number): String {
    return String.format("%02x", value.toByte())
  }
}
