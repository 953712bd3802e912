package com.sydevia.thinker.sa.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.sydevia.thinker.sa.util.DebugLog;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Custom justified text view that lays text out into its own lines and words and paints them
 * itself, with optional long-press word selection. Layout runs only once a width is known, from
 * onMeasure, and is redone only when that width changes.
 */
public class SmTextView extends TextView {
	private String text = null;
	private StringBuffer pendingText = null; // to be used in layoutText()
	private ArrayList lines = null;
	private Paint paint = null;
	private float lineHeight = 0;
	private float lineSpacing = 3;// default lineSpace is 3px
	private float paragraphSpace = 0; //extra pixels between two paragraphs
	private int paddingLeft = 0;
	private int paddingRight = 0;
	private int paddingTop = 0;
	private int paddingBottom = 0;
	private int contentWidth = 0; // layout_width without padding
	float contentHeight = 0; // content height, with paddings excluded

	private float baseline = 0;

	private int layoutWidth = 0; // layout width when layoutText() is executed
	private ArrayList currentLine = null;
	private StringBuffer wordBuffer = null;
	private float wordWidth = 0;
	private float lineWidth = 0;
	private int maxLines;
	private int lineCount = 0;
	private boolean lastLineCut = false; //whether the last line is cut
	/** notified with the measured height. */
	private HeightListener heightListener = null;
	private int lastHeight = 0; // height notified to listener
	private long listenerDelay = 0;

	private boolean hasSelection = false;
	private int startLine = -1;
	private int endLine = -1;
	private int startChar = -1;
	private int endChar = -1;
	private long pressTime = 0;
	private float downX = 0;
	private float downY = 0;
	private final int LONG_PRESS_MS = 500; //long press time gap threshold, in ms, used to distinguish long-press from click.
	private boolean selectable = false;
	private int highlightColor = 0x4DF22200;
	private Paint highlightPaint = new Paint();
	private float fontTop = 0;
	
	private int backgroundColor = Color.WHITE;
	
	
	private TextSelectListener selectListener = null;


	public SmTextView(Context context) {
		super(context, null, 0);
		
	}

	public SmTextView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
	
	}

	public SmTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
	}
	
	/**
	 * calculate justify-spacing for each word.
	 * @param contentWidth - width of content area (without padding)
	 * @param lineWidth - line width, in px
	 * @param wordCount - number of words on this line
	 * @return spacing width for each word
	 */
	private float getJustifySpacing(int contentWidth, float lineWidth, int wordCount){
		float spacing = 0;
		// Example: contentWidth 300, lineWidth 270, four words gives 30 / 3 = 10px after each of
		// the first three words. A gap of 5px or less, or a single word, leaves spacing at 0.
		float space2Distribute = contentWidth - lineWidth;
		//only distribute spaces that are large enough (as last line may not need to distribute spaces)
		if ( space2Distribute > 5 && wordCount > 1){
			spacing = space2Distribute / (wordCount -1);
		}
		return spacing;
	}
	
	/**
	 * Find out position of click / long-press.
	 * @param x - x-offset from the left of wrapping area
	 * @param y - y-offset from the top of <b>text-area whose top is 0</b>, i.e. top of first line of text
	 * @param direction - 1: search lines from the selection start on, -1: search lines up to the selection end, 0: search all lines.
	 * @return clicked word position (in an array), null for no text selected (mouse click on space area)
	 */
	private Pair hitTest( float x, float y, int direction){
		// Returns null before the first layout or for empty text, so callers must allow for a
		// missing hit.
		if ( lines == null || lines.size() == 0){
			return null;
		}
		int ln = 0; //line-no.
		int wn = 0; //word-no
		float halfLineSpacing = lineSpacing/2;
		
		//determine search range
		int start = 0;
		// With direction -1 the search stops at endLine and with 1 it starts at startLine, so both
		// rely on a live selection with indexes of 0 or more.
		int lastLine = lines.size() -1;
		if ( direction == -1){
			start = 0;
			lastLine = endLine;
		}else if ( direction == 1){
			start = startLine;
			lastLine = lines.size()-1;
		}
		for ( ln = start; ln <= lastLine; ln++){
			LineInfo line = (LineInfo)lines.get(ln);
			// Newline markers hold no words and were never given a top value by onDraw, so they
			// must be skipped.
			if ( line.newlineMarker){
				continue; //skip newline markers
			}
			
			//check whether the clicked position is out-of the range of line's height, or check next line
			if ( y <  line.top + fontTop - halfLineSpacing || y >= line.top + fontTop + lineHeight + halfLineSpacing ){
				continue;
			}

			// Half the justify gap counts on each side of a word, so the word hit areas touch with
			// no holes between them.
			float halfSpacing = line.spacing/2;
			
			for ( wn = 0; wn < line.words.size(); wn++){
				WordInfo word = (WordInfo) line.words.get(wn);
				if ( x >= word.x  - halfSpacing && x < word.x +word.width + halfSpacing){
					return new Pair(ln ,wn);
				}
			}

			//check if reach the end of this line
			if ( direction == 1){
				wn = line.words.size() -1;
				if ( x > ((WordInfo)line.words.get(wn)).x + ((WordInfo)line.words.get(wn)).width ){
					return new Pair(ln,wn);
				}
			}else if ( direction == -1){
				wn = 0;
				if ( x < ((WordInfo)line.words.get(wn)).x + ((WordInfo)line.words.get(wn)).width ){
					return new Pair(ln,wn);
				}
			}
				
		}

		return null;
	}
	
	
	/**
	 * Detect type of a char.
	 * @param c - character to check
	 * @return char-type
	 */
	private CharType classifyChar(char c){
		// Only '\n' counts as Control. '\r' falls into Other and is drawn as an ordinary char.
		if ( c == '\n'){
			return CharType.Control;
		} else if ( c == ' '){
			return CharType.Space;
		}else if ( (c <= 'z' && c>= 'a') || (c>='A' && c <= 'Z') ){
			return CharType.English;
		}else if ( c >= '0' && c <= '9'){
			return CharType.Number;
		}else{
			return CharType.Other;
		}
		
	}

	/**
	 * Create a WordInfo for this char, and append it to WordInfo list of current line.
	 * @param c - the char
	 * @param charWidth - the char width
	 */
	private void addCharSegment(char c, float charWidth){
		WordInfo chr = new WordInfo(this);
		chr.text = String.valueOf(c);
		chr.width = charWidth;
		currentLine.add(chr);
		lineWidth += charWidth;
	}
	
	/**
	 * @param width - layout width in px
	 */
	private void setLayoutWidth(int width){
		// Relayout happens only on a width change. setText and setTextSize reset layoutWidth to 0
		// so the next measure always lays out again.
		if ( width != layoutWidth ){
			layoutWidth = width;
			layoutText();
		}
	}

	/**
	 * Resolve the layout width from a measure spec.
	 * @param measureSpec - width measure spec
	 * @return the spec size for an exact or at-most spec, else the current layout width
	 */
	private int resolveSize(int measureSpec){
		int mode = View.MeasureSpec.getMode(measureSpec);
		int size = View.MeasureSpec.getSize(measureSpec);
		// An unspecified spec carries no usable size, so it falls back to the last layout width.
		return mode == View.MeasureSpec.UNSPECIFIED ? layoutWidth : size;
	}

	/**
	 * Complete a line, put its info in lines ArrayList, and clear temporary variables (makes-way for the new line). <br/>
	 * When the break is not forced, the word before a breaking punctuation mark and a trailing open bracket or unpaired quote are moved to the next line,
	 * and a trailing space is dropped.
	 * @param forceBreak - whether it is a forcible line break. A '\n' always forces the break.
	 * @param c - the char that triggers this line break.
	 * 
	 */
	private void breakLine( boolean forceBreak, char c ){
		// Once maxLines lines are done, later breaks are ignored and the chars they carry are
		// dropped.
		if ( lineCount >= maxLines){
			return;
		}
		if ( c == '\n'){
			// A newline break is never justified and never moves trailing marks to the next line.
			forceBreak = true;
		}

		
		/*
		 move constraining characters to next line, if this break is triggered by run out of contentWidth.
		 */
		WordInfo punc = null;
		WordInfo brkt = null;
		if (  forceBreak == false ){
			/*
			 * Check constraining chars
			 */
			//move punctuations to next line
			if ( isPunctuation(c) ){
				// This assumes the char c was already added as the last segment, but callers break
				// before adding c. In that case the segment taken is the previous one.
				punc = (WordInfo) currentLine.get(currentLine.size() -1);
				currentLine.remove(punc);
				lineWidth = lineWidth - punc.width;
			}
			//move brackets to next line (including quotes)
			if ( currentLine.size() > 1){
				brkt = (WordInfo) currentLine.get(currentLine.size() - 1);
				char bc = brkt.text.charAt(brkt.text.length() -1);
				if ( isOpenBracket(bc) ){
					currentLine.remove(brkt);
					lineWidth = lineWidth - brkt.width;
				}else if ( isQuote(bc) ){
					int count = 0; //Number of preceding quotes, before break point
					// Counts matching quote marks before the trailing one. An even count means the
					// trailing quote opens a new pair, so it moves down with its text.
					for ( int i = 0; i < currentLine.size()-1; i++){
						WordInfo word = (WordInfo)currentLine.get(i);
						if ( word.text.charAt(0) == brkt.text.charAt( brkt.text.length() -1) ){
							count += 1;
						}
					}
					
					if ( count %2 == 0){
						currentLine.remove(brkt);
						lineWidth = lineWidth - brkt.width;
					}else{
						//Keep the quote on this line, as there is a pair in this line
						brkt = null;
					}
				}else{
					brkt = null;
				}
			}
			
			/*
			 * Check constrained chars: - only whitespaces are supported
			 */
			if ( currentLine.size() > 1){
				WordInfo last = (WordInfo)currentLine.get(currentLine.size() -1);
				char ch = last.text.charAt(last.text.length() - 1);
				// A trailing space is dropped and its width taken off lineWidth, so the justify gap
				// still reaches the edge.
				if ( ch == ' ' || ch == 0x3000 ){  //ASCII-Space or Full-Width-Space
					currentLine.remove(last);
					//ignore space-width, do not accumulate
					lineWidth = lineWidth - last.width;
				}
			}
		}
		
		
		
		// finish this line
		if ( currentLine.size() > 0 ){
			LineInfo line = new LineInfo(this);
			line.words = currentLine;
			line.lineWidth = lineWidth;
			// calculate justify-spacing for each word
			if ( forceBreak == false){
				// A hard break keeps spacing 0, so the last line of a paragraph is not stretched.
				line.spacing = getJustifySpacing(contentWidth, lineWidth, currentLine.size());
			}
			
			//set 'hardBreak' flag
			line.hardBreak = forceBreak;

			lines.add(line);
			// Line spacing is added only between lines, never above the first one.
			if (contentHeight > 0 ){
				contentHeight += lineSpacing;
			}
			contentHeight += lineHeight;
		}
		if ( c == '\n'){
			LineInfo nl = new LineInfo(this);
			nl.newlineMarker = true;
			lines.add(nl);
			// A marker line keeps the paragraph gap in step between contentHeight here and the
			// drawing in onDraw.
			contentHeight += paragraphSpace;
		}

		
		// clear variables for the new line
		currentLine = new ArrayList();
		lineWidth = 0;
		// lineCount also counts breaks that made no line, such as an empty line from two '\n' in a
		// row.
		lineCount++;

		
		//insert constrained chars to next line
		if ( brkt != null){
			currentLine.add(brkt);
			lineWidth += brkt.width;
		}
		if ( punc != null){
			currentLine.add(punc);
			lineWidth += punc.width;
		}
		
	}
	
	/**
	 * check whether a char belongs to punctuation marks.
	 * @param c - the char
	 * @return true - If it is a punctuation.
	 */
	private boolean isPunctuation(char c){
		return c == ',' || c == '.' // English punctuations
			|| c == ':' || c == '!'
			|| c == '?'|| c == 0x3001 // Chinese punctuations
			|| c == 0xff0c || c == 0x3002 // Chinese punctuations
			|| c == 0xff1a || c == 0xff01
			|| c == 0xff1f;
	}
	

	/**
	 * check whether a char belongs to open bracket marks.
	 * @param c - the char
	 * @return true - If it is a open bracket mark.
	 */
	private boolean isOpenBracket(char c){
		return c == '(' || c == 0xff08 // Chinese open bracket
		|| c == 0x201c;  //left double quotes
	}
	
	/**
	 * check whether a char belongs to quote marks.
	 * @param c - the char
	 * @return true - If it is a quote mark.
	 */
	private boolean isQuote(char c){
		return c == '"' || c == '\'' ;
	}
	
	/**
	 * Add the char to a pendding word, which will be finished at next English character or this line ends.
	 * @param c - The char
	 * @param charWidth - Char width
	 */
	private void appendToWord(char c, float charWidth){
		wordBuffer.append(c);
		wordWidth += charWidth;
	}
	
	/**
	 * Complete the word, append it to current line and update line width. <br/>
	 * Temporary variables wordBuffer and wordWidth are also re-initialized.
	 */
	private void flushWord(){
		WordInfo word = new WordInfo(this);
		word.text = wordBuffer.toString();
		word.width = wordWidth;
		currentLine.add(word);
		lineWidth += wordWidth;
		wordBuffer.delete(0, wordBuffer.length());
		wordWidth = 0;
	}
	/**
	 * layout text
	 */
	private void layoutText(){
		// The first call's result is thrown away. maxLines is read again below before use.
		getFixMaxLines();
		//get text-- first, see if there are pending text that has not been applied
		if ( pendingText != null){
			text = pendingText.toString();
			pendingText = null;
		}
		// Returns with lines still null, so onDraw draws nothing until a width and text exist.
		if ( text == null || layoutWidth <= 0 ){
			return;
		}

		paddingLeft = getPaddingLeft();
		paddingRight = getPaddingRight();
		paddingTop = getPaddingTop();
		paddingBottom = getPaddingBottom();
		
	    contentWidth = layoutWidth - paddingLeft - paddingRight;
		
		if ( paint == null){
			paint = new Paint();
			paint.setAntiAlias(true);
			// The paint is cached. setTextSize clears it so that the new size is read here.
			paint.setTextSize(this.getTextSize());
		}
		//Set Paint Bold
		Typeface tf = getTypeface();
		// Only bold is carried over from the TypeFace. Other faces are drawn with the default
		// face.
		if(tf!=null&&tf.isBold()){
			paint.setTypeface(Typeface.DEFAULT_BOLD);
		}
		
		// This value is used as the pixel gap between lines, replacing the default of 3.
		lineSpacing = getFixLineSpace();
		
		Paint.FontMetrics fm = paint.getFontMetrics();
		// The line height runs from the font's top to its bottom. The baseline offset -fm.top puts
		// the first line's glyph top at y 0.
		lineHeight = fm.bottom - fm.top ;
		//calculate text base line, or, offset to first baseline
		baseline =  -fm.top ;
		fontTop = fm.top;
		// get text-width for all chars
		float[] widths = new float[text.length()];
		paint.getTextWidths(text, 0, text.length(), widths);

		lines = new ArrayList();
		currentLine = new ArrayList();
		lineWidth = 0;
		wordBuffer = new StringBuffer();
		wordWidth = 0;

		maxLines = getFixMaxLines(); //TextView.getMaxLines() is not supported in earlier SDK, so getFixMaxLines() becomes necessary.
		lineCount = 0;

		CharType lastType = null;
		int textLength = text.length();
		contentHeight = 0;
		int newlineCount = 0;
		//loop on each char
		for ( int i =0; i<textLength && lineCount < maxLines; i++){
			char c = text.charAt(i);
			CharType type = classifyChar(c);
			//First, check whether the previous char belongs to an English/Number segment
			if ( lastType == CharType.English || lastType == CharType.Number ){
				// now check this char, it may continue the segment, or be a space, control-char, or char that should not be in English tile
				switch (type) {
				case English:
				case Number:
					if ( lastType == type){
						//ASCII-segment (English/Numeric/Alphanumeric) continues
						// check whether next word fits in currentLine, if not, move word to next line, and finish current line using justify
						if ( lineWidth + wordWidth + widths[i] > contentWidth 
								&& lineWidth > 0 ){
							// On a cut last line the partial word stays on that line instead of
							// moving down past the limit.
							if ( lineCount == maxLines -1 && lastLineCut ){
								flushWord();  //last line is cut, so keep the partial word on it
							}
							breakLine(false, (char)0x20);
						}

						// if total width already exceeds contentWidth, break the word by char.
						if ( wordWidth + widths[i] > contentWidth){
							flushWord();
							breakLine(false, (char)0x20); 
						}
							
						// add the char to word
						appendToWord(c , widths[i]);
					}else{
                        //alphabetic type changes
						// check whether this word fits in currentLine
						if ( lineWidth + wordWidth > contentWidth ){
								if ( lineCount == maxLines -1 && lastLineCut ){
									flushWord();  //last line is cut, so keep the partial word on it
								}
								breakLine(false, (char)0x20);
						}
						flushWord(); //complete the ASCII word
						// check this char width and word width against contentWidth
						if ( lineWidth + widths[i] > contentWidth ){
							breakLine(false, (char)0x20);
						}
						appendToWord(c, widths[i]);
					}
					break;

				default: //space, control or non-alphanumeric chars
					//current segment is finished, complete and fill the word.
					if( lineWidth + wordWidth > contentWidth){
						breakLine(false, (char)0x20);
					}
					
					
					//keep a decimal point or a percent sign within a number
					if ( lastType == CharType.Number ){
						// Keeps "3.14" and "50%" as one word so they never split across lines. The
						// dot is joined only when a digit follows it.
						if (  c=='.'){
							//check whether next char is a Number. 
							if ( i+1 < text.length() ){
								if ( classifyChar(text.charAt(i+1)) == CharType.Number ){
									appendToWord(c , widths[i]);
									continue; //continue to next char
								}
							}
						}else if ( c =='%'){
							appendToWord(c , widths[i]);
							continue; //continue to next char
						}
						
					}
					
					
					flushWord();
					
					if ( type == CharType.Control ){
						//current char is a CR or LF
						newlineCount += 1;
						// Breaks with '\n', so a marker line is added even when the current line
						// is empty.
						breakLine(true, (char)0x0A);
					}else{
						
						if ( lineWidth + widths[i] > contentWidth){
							breakLine(false, c);
						}
						addCharSegment( c , widths[i]);
					}
					break;
				}
			}else{
				if ( type == CharType.English || type == CharType.Number){
					appendToWord( c, widths[i]);
				}else{
					if ( type == CharType.Control ){
						//current char is a CR or LF
						newlineCount += 1;
						breakLine(true, (char)0x0A);
					}else{
						// check whether this char will make line overflows, and then break line.
						if ( lineWidth + widths[i] > contentWidth ){
							breakLine(false, c);
						}
						addCharSegment( c , widths[i]);
					}
				}
			}
			lastType = type;
		}
		// clear temporary variables
		if ( lineCount < maxLines ){
			// finish the last fragment of word
			if ( wordWidth > 0 ){ // current segment of English chars is not complete
				if (  lineWidth > 0){
					// check whether this segment fits in current line
					if ( lineWidth + wordWidth > contentWidth ){
						breakLine(false, (char)0x20); 
					}
					
				}
				flushWord();
			}
			
			//finish current line
			if ( lineWidth > 0 ){
				// Closes the last line as a hard break, so it is left-aligned and not justified.
				breakLine(true, (char)0x20);
			}
		}
		

	}

	/**
	 * A work around to get textview's lineSpace
	 * @return lineSpace
	 */
	private float getFixLineSpace(){

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			return getLineSpacingExtra();

		}else{
			
			//use reflection
			Field mspacingmult;
			Class clazz = TextView.class;
			try {
				mspacingmult = clazz.getDeclaredField("mSpacingMult");
				if (mspacingmult != null) {
					mspacingmult.setAccessible(true);
					// Before API 16 this reads the spacing multiplier, not the extra pixels, so
					// the value means something different there.
					return mspacingmult.getFloat(this);
				}
			} catch (Exception e1) {
			}
		}
		// Falls back to 1px of spacing when the field can't be read.
		return 1;
	}

	/**
	 * A work around to getMaxLines, which does not exist before API-16. <br>
	 * When the field can not be read, maxLines remains <b>unlimited</b>.
	 * @return maxLine property
	 */
	private int getFixMaxLines(){
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
		    return getMaxLines();
		} else {

			Field mmaximum;
			Class clazz = TextView.class;
			try {
				mmaximum = clazz.getDeclaredField("mMaximum");
				if (mmaximum != null) {
					mmaximum.setAccessible(true);
					return mmaximum.getInt(this);
				}
			} catch (Exception e1) {
			}
		}
		// A value that can't be read means no line limit.
		return Integer.MAX_VALUE;
	}
	
	
	//============basic methods===============
	/* (non-Javadoc)
	 * @see android.widget.TextView#onDraw(android.graphics.Canvas)
	 */
	@Override
	public void onDraw(Canvas canvas) {
		if ( lines == null) return;
		paint.setColor(this.getCurrentTextColor());
		highlightPaint.setColor(highlightColor);

		canvas.save();
		canvas.translate(paddingLeft, paddingTop);
		// Text is clipped to the content area inside the paddings.
		canvas.clipRect(0, 0, contentWidth, contentHeight);
		
		//first, paint background color
		backgroundColor=getBackgroundColor();
		// Redrawn each frame with the colour found now. This is 0, which is transparent, when the
		// background isn't a ColorDrawable.
		canvas.drawColor(backgroundColor);
		
		float curBaseline = baseline;  //maintain a current baseline position
		for (int i=0; i<lines.size(); i++){
			LineInfo line = (LineInfo)lines.get(i);
			if ( line.newlineMarker){
				curBaseline += paragraphSpace;
				continue;
			}
			
			line.offsetX = 0;
			// top holds the baseline, not the glyph top. hitTest and the selection points rely on
			// this, so they add fontTop to it.
			line.top = curBaseline;  //update Y offset of each line

			float ox = 0;
			for (int j=0; j<line.words.size(); j++){
				WordInfo word = (WordInfo)line.words.get(j);
				// Word positions come only from drawing, so hit testing works only after one
				// onDraw.
				word.x = ox;
				word.y = curBaseline;
				
				//check and show highlight for this word
				if ( isInSelection(i, j, line.words.size()) ){
					float tx0 = ox - line.spacing / 2; // Left x0 for highlight area
					float ty0 = fontTop + curBaseline - lineSpacing / 2; // Top y0 for highlight area
					float tx1 = ox + word.width + line.spacing / 2; // Right x1 for highlight area
					float ty1 = (fontTop + curBaseline + lineHeight) + lineSpacing / 2; // Bottom y1 for highlight area
					canvas.drawRect(tx0,ty0,tx1,ty1, highlightPaint  );
				}
				canvas.drawText(word.text, ox, curBaseline, paint);
				// Hard-break lines ignore spacing, but hitTest still uses line.spacing. That value
				// is 0 for them anyway.
				ox += word.width + (line.hardBreak ? 0 : line.spacing );
				
			}

			curBaseline += lineSpacing + lineHeight;
		}
		canvas.restore();
		
	}

	/* (non-Javadoc)
	 * @see android.view.View#onMeasure(int, int)
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Before any text is set the view measures 0 by 0.
		if( text == null){
			setMeasuredDimension(0, 0);
			return;
		}
		
		int w = resolveSize(widthMeasureSpec);
		setLayoutWidth(w);
		
		// Height comes from the contents, so the height spec is never used.
		int h = ((int)contentHeight) + paddingTop + paddingBottom;
		setMeasuredDimension(w, h);
		if ( heightListener != null){
			// Called only when the height differs from the one last notified.
			if ( lastHeight != h){
				lastHeight = h;
				heightListener.onHeightChanged(h, this, listenerDelay);
			}
		}
	}
	/**
	 * Register a listener to notify when this TextView's height changes.
	 * @param listener - height-change listener
	 * @param delay - delay time passed to the listener
	 */
	public void setTextViewHeightListener( HeightListener listener, long delay){
		this.heightListener = listener;
		this.listenerDelay = delay;
	}
	
	
	/**
	 * Handle click or long-press for text selection.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		if ( !selectable) return false;
	
		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			pressTime = System.currentTimeMillis();
			this.downX = event.getX();
			this.downY = event.getY();
			return true;

		case MotionEvent.ACTION_UP:
			float upX = event.getX();
			float upY = event.getY();
			// A long press here means up more than 500ms after down and within 10px in each axis.
			// It is decided on release, not while held.
			if ( pressTime > 0 && System.currentTimeMillis() - pressTime > LONG_PRESS_MS 
					&& Math.abs(this.downX - upX) < 10 && Math.abs(this.downY - upY) < 10  ){
				// long-pressed
				if ( selectAt(event.getX() - paddingLeft, event.getY() - paddingTop)){
					//user selects a word
					this.hasSelection = true;
					this.invalidate();
					if ( selectListener != null){
						Pair start = getSelectStartPoint();
						Pair end = getSelectEndPoint();
						if ( start != null && end != null ){
							if ( this.selectListener != null){
								this.selectListener.onTextSelect( this, (Float)start.first, (Float)start.second, 
										(Float)end.first, (Float)end.second, (Float)start.first, (Float) end.first, 0);
							}
						}
					}
					return true;
				}else{
					//user makes a long press on margin , not a word.
					//cancel the selection
					clearSelection();
					if ( selectListener != null){
						selectListener.onTextSelect( this, 0, 0, 0, 0, 0, 0, -1);  //notify listener the select is cancelled
					}

				}
			}else{
				//should be a click / tap
				//clear selection
				clearSelection();
				if ( selectListener != null){
					selectListener.onTextSelect( this, 0, 0,0, 0, 0, 0, -1); // notify listener the selection is cancalled
				}
			}
			this.pressTime = 0;
			break;
		case MotionEvent.ACTION_CANCEL:
			this.pressTime = 0;
			break;
			
			
		}
		return false;
	}

	public void setText(String str){
		text = str;
		// Resetting layoutWidth makes the next measure run layout again even at the same width.
		layoutWidth = 0;
		lines = null;
		requestLayout();
		// Drawing is turned on here, so nothing is drawn until setText has been called.
		setWillNotDraw(false);
	}
	/* (non-Javadoc)
	 * @see android.widget.TextView#setTextSize(float)
	 */
	@Override
	public void setTextSize(float size) {
		super.setTextSize(size);
		layoutWidth = 0;
		paint = null;
		lines = null;
		requestLayout();
	}
	/* (non-Javadoc)
	 * @see android.widget.TextView#setTextSize(int, float)
	 */
	@Override
	public void setTextSize(int unit, float size) {
		// The cleared paint picks up the new size at the next layout; resetting layoutWidth makes
		// that layout run even at the same width.
		paint = null;
		lines = null;
		super.setTextSize(unit, size);
		layoutWidth = 0;
		requestLayout();
	}
	
	/**
	 * Mark that last line of contents is truncated, because the whole content is too large to show, and line overflows.
	 */

	public void setLastLineCut(){
		this.lastLineCut = true;
	}

	/**
	 * Select text at the clicked position.
	 * @param x - x-offset from the left of wrapping area
	 * @param y - y-offset from the top of <b>text-area whose top is 0</b>, i.e. top of first line of text
	 * @return whether select succeeded. Return false when click on space area, no text selected.
	 */
	private boolean selectAt( float x, float y){
		//check touch-down coordinate and find out the characters to highlight
		
		Pair pos = this.hitTest(x, y, 0);
		if ( pos == null){
			return false;
		}else{
			startLine = (Integer) pos.first;
			endLine = startLine;
			startChar = (Integer) pos.second;
			endChar = startChar;
			return true;
		}
	}
	
	/**
	 * Determine whether a character on a specific line is selected, for highlight of selected chars.
	 * @param lineNo - line number (0 based)
	 * @param wordNo - word to check, on the given line
	 * @param wordCount - number of words in this line, the upper bound on lines before the end line
	 * @return true - if the character is selected
	 */
	private boolean isInSelection( int lineNo, int wordNo, int wordCount){
		if ( hasSelection == false ) return false;
		
		if ( lineNo < startLine || lineNo > endLine) return false;
		int first = lineNo == startLine ? startChar : 0;
		// On lines before endLine, last is wordCount, one past the final index. Every word on such
		// lines is selected.
		int last = lineNo == endLine ? endChar : wordCount;

		return wordNo >= first && wordNo <= last;
	}

	/**
	 * Get coordinate of leftBottom point of end selection mark.
	 * @return coordinate of left bottom point of end selection mark, in Pair(Float, Float) format. 
	 * <br/>Return null if no text is selected, or the TextView is not ready for use. 
	 */
	private Pair getSelectEndPoint(){
		if ( this.hasSelection && startLine >=0 && endLine >=0 && startChar >=0 && endChar >=0 ){
			// getTop adds the view's position in its parent, so the point is in parent
			// coordinates.
			float viewTop = getTop();
			
			WordInfo eWord = (WordInfo)((LineInfo)lines.get(endLine)).words.get(endChar);
			float handleX = eWord.x + eWord.width ;
			// Example: baseline 20, fontTop -15, lineHeight 20 gives a bottom of 25 plus getTop.
			float handleY = eWord.y + viewTop + this.fontTop +  lineHeight ;
			return new Pair( handleX, handleY);
			
		}else{
			return null;
		}

	}

	/**
	 * Get coordinate of leftBottom point of start selection mark.
	 * @return coordinate of left bottom point of start selection mark, in Pair(Float, Float) format. Return null if no text is selected, or the TextView is not ready for use.
	 */
	private Pair getSelectStartPoint(){
		if ( this.hasSelection && startLine >=0 && endLine >=0 && startChar >=0 && endChar >=0 ){
			float viewTop = getTop();
			LineInfo line = (LineInfo)lines.get(startLine);
			int sc = startChar;
			// This clamp fires only when sc is beyond size. A value equal to size still reaches
			// get.
			if ( sc > line.words.size() ) {
				sc = line.words.size() - 1;
			}
			WordInfo sWord = (WordInfo)line.words.get(sc);
			float startX = sWord.x;
			float startY = viewTop + (sWord.y + fontTop);
			return new Pair( startX, startY);
			
		}else{
			return null;
		}

	}
	
	/**
	 * clear all the former selection
	 */
	public void clearSelection(){
		this.hasSelection = false;
		this.startLine = -1;
		this.endLine = -1;
		this.startChar = -1;
		this.endChar = -1;
		invalidate();
	}

	/**
	 * Change selection by modifying start or end point.
	 * @param distanceX - move distance on x-axis
	 * @param distanceY - move distance on y-axis
	 * @param isStart - whether we're moving start point. true - move start, false - move end
	 */
	public void moveSelection(float distanceX, float distanceY, boolean isStart){
		Pair start = getSelectStartPoint();
		Pair end = getSelectEndPoint();
		if ( isStart ) { 		//now in moving start mark
			float startX = (Float)start.first;
			float startY = (Float)start.second;
			//check end mark's position and stop moving if go across end mark
			boolean canMove = false;
			if ( startLine == endLine){
				//in the same line, should check position on x-direction
				if ( (startX + distanceX) < (Float)end.first ){
					canMove = true;
				}
			}else{
				//more than one line, should check position on y-direction
				if ( (startY + distanceY) <= (Float)end.second ){
					canMove = true;
				}
			}
			
			if ( canMove ){
				// Undoes getTop from getSelectStartPoint, turning the point back into the text-area y
				// that hitTest uses.
				Pair mpos = hitTest(startX + distanceX, startY + distanceY - this.getTop(), -1);
				// Accepts the new start only if it stays at or before the end word, so start never
				// passes end.
				if ( mpos != null  && ((Integer)mpos.first).intValue() <= endLine && !(((Integer)mpos.first).intValue() == endLine && ((Integer)mpos.second).intValue() > endChar)){
					startLine = (Integer)mpos.first;
					startChar = (Integer) mpos.second;
					start = getSelectStartPoint();
					// on a single line the range goes from start mark to end mark, otherwise from 0 to the view's width
					float toX = startLine != endLine ? getWidth() : (Float)end.first;
					float fromX = startLine != endLine ? 0 : (Float)start.first;
					// selectListener is called with no null check, so moving the selection needs a
					// listener set.
					selectListener.onTextSelect(this, (Float)start.first, (Float)start.second, (Float)end.first, (Float)end.second, fromX, toX, 1);
					invalidate();
				}
			}
		}else{
			float endX = (Float)end.first;
			float endY = (Float)end.second;
			boolean canMove = false;
			if ( startLine == endLine){
				//in the same line, should check position on x-direction
				if ( (endX + distanceX) >= (Float)start.first ){
					canMove = true;
				}
			}else{
				//more than one line, should check position on y-direction
				if ( (endY + distanceY) >= ((Float)start.second + this.lineHeight) ){
					canMove = true;
				}
			}
			
			if ( canMove ){
				
				Pair mpos = hitTest(endX + distanceX, endY + distanceY - this.getTop(), 1);
				if ( mpos != null  && ((Integer)mpos.first).intValue() >= startLine && !(((Integer)mpos.first).intValue() == startLine && ((Integer)mpos.second).intValue() < startChar)){
					endLine = (Integer)mpos.first;
					if ( ((Integer)mpos.first).intValue() == startLine && ((Integer)mpos.second).intValue() < startChar){
						DebugLog.log("----", "================");;
					}
					else{
						endChar = (Integer) mpos.second;
					}
					end = getSelectEndPoint();
					// on a single line the range goes from start mark to end mark, otherwise from 0 to the view's width
					float fromX = startLine != endLine ? 0 : (Float)start.first;
					float toX = startLine != endLine ? getWidth() : (Float)end.first;

					selectListener.onTextSelect(this, (Float)start.first, (Float)start.second, (Float)end.first, (Float)end.second, fromX, toX, 1);
					invalidate();
				}
			}
		}
	}

	public void enableSelection(){
		this.selectable = true;
	}
	public int getBackgroundColor() { 
		Drawable drawable = getBackground();
		int color = 0;
		 if (drawable instanceof ColorDrawable) { 
		ColorDrawable colorDrawable = (ColorDrawable) drawable; 
		   if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) { 
		         color = colorDrawable.getColor(); 
		   } 
		   else 
		   { 
		      try { 
		         Field field = colorDrawable.getClass().getDeclaredField("mState");
		         field.setAccessible(true);
		         Object object = field.get(colorDrawable);
		         field = object.getClass().getDeclaredField("mUseColor");
		         field.setAccessible(true);
		         color = field.getInt(object);
		         
		      } catch (NoSuchFieldException e) { 
		      } catch (IllegalAccessException e) { 
		      } 
		   } 
		} 
		return color;
	 
	}
	/**
	 * Get selected string. Words in the same line are combined directly.
	 * @return null if no text is selected. Return selected string. 
	 */
	public String getLongPressStr(){
		// Uses the indexes alone, not hasSelection. clearSelection sets them to -1, which gives
		// null.
		if ( startLine >=0 && endLine >=0 && startChar >=0 && endChar >=0 ){
			StringBuffer buf = new StringBuffer();
			for ( int l = startLine; l<= endLine; l++){
				LineInfo line = (LineInfo)lines.get(l);
				if (line.newlineMarker){
					continue;
				}
				int start = 0;
				int end = line.words.size() - 1;
				if ( l == startLine ) start = startChar;
				if ( l == endLine ) end = endChar;
				for ( int wn = start; wn<=end; wn++){
					WordInfo w = (WordInfo)line.words.get(wn);
					// Words are joined with nothing in between, as spaces at line ends are dropped
					// and other spaces are their own segments.
					buf.append(w.text);
				}
			}

			return buf.toString();
		}else{
			return null;
		}
	}


	public int getShowHeight(){
	  return ((int)contentHeight) + paddingTop + paddingBottom;
	}


	public void setOnTextSelectedListener( TextSelectListener listener){
		this.selectListener = listener;
	}
	
	/**
	 * to set distance between paragraphs, namely, space on both ends of a paragraph.
	 * @param space - distance ( usually in px )
	 */
	public void setParagraphSpace(int space){
		// Takes effect only at the next layout, as contentHeight is built up there.
		this.paragraphSpace = space;
	}
}
