/*
 * Shows a text file as a full-screen slide show, one page at a time. main splits the file into
 * pages, stores them in presArea, puts presArea in an undecorated full-screen frame and shows page
 * 0. Mouse presses and arrow, Home and End keys move between pages, wrapping at both ends. All
 * navigation shares presArea's prespages and curpage, and each move ends with setPageNum, which
 * refits the font to the screen.
 */
import java.awt._
import java.awt.event._
import javax.swing._
import collection.mutable.ArrayBuffer
import java.io._

object Presc {
  def main(args: Array[String]) {
    // With any other number of arguments, main returns without opening a window.
    if(args.length == 1) {
      val presfile = new BufferedReader(new FileReader(args(0)))

      var line:String = ""
      var page:String = ""
      // pages in the file are separated by lines of "----"
      try while({line = presfile.readLine; line != null }) {
        if(line.equals("----")) {
          println(page)
          presArea.addPage(page)
          page = ""
        }
        else page += line + "\r\n"
      } finally presfile.close()
      // Keeps a final page that has no closing "----". A file ending in "----" adds no empty page.
      // An empty file gets one empty page, so that there is always a page to show.
      if(!page.equals("") || presArea.prespages.isEmpty)
        presArea.addPage(page)
      
      // Read-only, so key presses only move between pages and never edit the text.
      presArea.setEditable(false)
      presArea.addMouseListener(cycleMouseListener)
      presArea.addKeyListener(cycleKeyListener)

      screen.add(presArea)
      screen.setUndecorated(true)
      screen.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE)
      device.setFullScreenWindow(screen)
      // curpage starts at 0, so this first display matches the navigation state.
      presArea.setPageNum(0)
    }
  }

  final val device = GraphicsEnvironment.getLocalGraphicsEnvironment.getDefaultScreenDevice
  final val dmode  = device.getDisplayMode
  /**
   * The current display mode's size is the limit that fitArea fits each page's text within.
   */
  final val screensize = new Dimension(dmode.getWidth(), dmode.getHeight())

  object screen extends JFrame ()

  object presArea extends JTextArea () {
    var prespages = new ArrayBuffer[String]
    var curpage = 0

    def addPage(page:String) = prespages += page

    /**
     * Leaves curpage unchanged, so callers must keep it in step themselves.
     */
    def setPageNum(pagenum:Int) = {
      setText(prespages(pagenum))
      fitArea
    }
 
    def pagePrev() = {
      curpage -= 1
      // Wraps around so curpage always stays between 0 and size-1.
      if(curpage < 0)
        curpage = prespages.size-1
      setPageNum(curpage)
    }

    def pageNext() = {
      curpage += 1
      if(curpage >= prespages.size)
        curpage = 0
      setPageNum(curpage)
    }

    // grow the font in large steps until the text reaches the screen size, then shrink it until it fits
    def fitArea() {
      // The font grows as 11, 21, 31, and so on. If 41 is the first size at which the text reaches
      // the screen width or height, it then shrinks to 40, 39 and lower until the text fits both
      // dimensions.
      var lfont = getFont ()
      var fontsize = 1.0
      var prefsize: Dimension = null

      while({fontsize += 10 ; lfont = lfont.deriveFont (fontsize.toFloat) ; setFont (lfont) ; prefsize = getPreferredSize () 
                      prefsize.width < screensize.width && prefsize.height < screensize.height}) {}

      while(prefsize.width > screensize.width || prefsize.height > screensize.height) {
        fontsize -= 1
        lfont = lfont.deriveFont(fontsize.toFloat)
        setFont(lfont)
        prefsize = getPreferredSize()
      }
    }
  }

  object cycleListener extends MouseAdapter() {
    override def mouseClicked(e:MouseEvent) {
      e.getButton match {
        case MouseEvent.BUTTON1 => presArea.curpage -= 1
        case MouseEvent.BUTTON3 => presArea.curpage += 1
        case whoa => println(whoa)
      }
      if(presArea.curpage < 0) presArea.curpage = presArea.prespages.size-1
      else if(presArea.curpage >= presArea.prespages.size) presArea.curpage = 0
      presArea.setPageNum(presArea.curpage)
    }
  }

  
  object cycleMouseListener extends MouseAdapter() {
    override def mousePressed(e:MouseEvent) {
      e.getButton match {
        // The left button goes back a page and the right button goes forward.
        case MouseEvent.BUTTON1 => presArea.pagePrev
        case MouseEvent.BUTTON3 => presArea.pageNext
        case whoa => println(whoa)
      }
    }
  }

  object cycleKeyListener extends KeyAdapter() {
    override def keyPressed(e:KeyEvent) {
      e.getKeyCode match {
        // For example, with 3 pages at page 0, Left gives -1, which wraps to 2. Any other key only
        // prints its code and redisplays the current page.
        case KeyEvent.VK_LEFT => presArea.curpage -= 1
        case KeyEvent.VK_RIGHT => presArea.curpage += 1
        case KeyEvent.VK_HOME => presArea.curpage = 0
        case KeyEvent.VK_END => presArea.curpage = presArea.prespages.size - 1
        case whoa => println(whoa)
      }
      if(presArea.curpage < 0) presArea.curpage = presArea.prespages.size-1
      else if(presArea.curpage >= presArea.prespages.size) presArea.curpage = 0
      presArea.setPageNum(presArea.curpage)
    }
  }
}
