/*
 * These tests drive the one shared Presc instance by dispatching synthetic mouse and key events
 * straight to presArea and reading its text back. JUnit gives no fixed test order, so each
 * page-turning test ends back on page one, which the first assertion of opensThePagesFullScreen
 * needs.
 */
import java.awt.event._
import java.nio.file.Files
import org.junit.jupiter.api._
import org.junit.jupiter.api.Assertions._
import Presc._

// Presc is one object: this class loads it once, opening one three-page file as main does.
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class PrescTest {
  val file = Files.createTempFile("presc", ".txt")
  // The two dash lines split this into three pages, with "two" and "more" kept together on one
  // page.
  Files.writeString(file, "one\n----\ntwo\nmore\n----\nthree\n")
  Presc.main(Array(file.toString))

  def press(button: Int) =
    // The button goes in as the last argument: BUTTON3 moves forward and BUTTON1 moves back.
    presArea.dispatchEvent(new MouseEvent(presArea, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false, button))

  def key(code: Int) =
    presArea.dispatchEvent(new KeyEvent(presArea, KeyEvent.KEY_PRESSED, 0, 0, code, KeyEvent.CHAR_UNDEFINED))

  def shown = presArea.getText

  @Test def opensThePagesFullScreen() {
    assertEquals(Seq("one\r\n", "two\r\nmore\r\n", "three\r\n"), presArea.prespages.toSeq)
    assertEquals("one\r\n", shown)
    assertSame(screen, device.getFullScreenWindow)
  }

  @Test def fitsThePageToTheScreen() {
    val size = presArea.getPreferredSize
    assertTrue(size.width <= screensize.width && size.height <= screensize.height)
    val font = presArea.getFont
    // Growing the font by one point must overflow the screen, which shows the fitted size is the
    // largest that fits.
    presArea.setFont(font.deriveFont(font.getSize2D + 1))
    val larger = presArea.getPreferredSize
    // The font is put back before asserting, so a failure still leaves later tests with the fitted
    // font.
    presArea.setFont(font)
    assertTrue(larger.width > screensize.width || larger.height > screensize.height)
  }

  @Test def mouseTurnsPagesBothWaysAround() {
    press(MouseEvent.BUTTON3)
    assertEquals("two\r\nmore\r\n", shown)
    press(MouseEvent.BUTTON1)
    press(MouseEvent.BUTTON1)
    assertEquals("three\r\n", shown)
    press(MouseEvent.BUTTON3)
    assertEquals("one\r\n", shown)
  }

  @Test def keysTurnPagesBothWaysAround() {
    key(KeyEvent.VK_END)
    assertEquals("three\r\n", shown)
    key(KeyEvent.VK_HOME)
    assertEquals("one\r\n", shown)
    // LEFT on the first page wraps around to the last page, and RIGHT on the last wraps around to
    // the first.
    key(KeyEvent.VK_LEFT)
    assertEquals("three\r\n", shown)
    key(KeyEvent.VK_RIGHT)
    assertEquals("one\r\n", shown)
  }

  @Test def opensNothingWithoutExactlyOneArgument() {
    // With two arguments, main must leave the three pages loaded earlier in place.
    Presc.main(Array(file.toString, file.toString))
    assertEquals(3, presArea.prespages.size)
  }
}
