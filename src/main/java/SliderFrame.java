/*
 * Builds a window for editing the minimum, maximum and step of each enabled SliderBar passed in.
 * It lays them out as a grid with a header row and one row per slider, plus Set, Cancel and Get
 * Defaults buttons. The constructor fills the NumInput fields from the sliders' current values.
 * When Set is pressed, actionPerformed reads and checks every row and calls setRange and setStep
 * only after all rows pass. A step that is too fine opens a DlgWindow whose choice returns to
 * actionPerformed, which rewrites one field using the arrays and fixIndex saved by the last Set.
 */
import java.awt.Button;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import org.peltara.gui11.DlgWindow;
import org.peltara.gui11.NumInput;
import org.peltara.gui11.SliderBar;
import org.peltara.gui11.TextCanvas;
import org.peltara.layout.FlexGridLayout;
import org.peltara.layout.StackLayout;

public class SliderFrame extends Frame implements ActionListener {

	  /**
	   * Row labels by slider index; labelCircle is used only when selectedConicIndex is 2,
	   * labelOther otherwise.
	   */
	  private final String labelOther[] = {"a","b","h","k"};
	  private final String labelCircle[] = {"r","xxx","h","k"};
	  private final String title = "Slider Setup";
	  private final static boolean AUTO_CORRECT = true;
	  private final static String buttonNames[] = { "Change Min", "Change Max", "Change Step Size" };

	  Button bSet, bCancel, bDefault;
	  /**
	   * Values parsed on the last Set click; they are kept so a later DlgWindow choice can adjust
	   * one entry of them.
	   */
	  double newMin[], newMax[], newStep[];
	  boolean useFractions;
	  /**
	   * fixIndex is the slider a DlgWindow choice adjusts; skipIndex is the last disabled slider
	   * the constructor found, left at 9 when none is disabled, and it is passed over when
	   * reading, checking and applying values.
	   */
	  int fixIndex = 0, skipIndex = 9;

	  NumInput niMin[], niMax[], niStep[];
	  SliderBar sbParams[];
	  int selectedConicIndex; 

	  Conics app;
	  
	  /**
	   * The sbParams1 array is kept as is, so Set changes the caller's SliderBar objects directly;
	   * enableSlider needs an entry for every slider.
	   */
	  public SliderFrame ( SliderBar sbParams1[], boolean enableSlider[], int conic, Conics applet ) {     
	    sbParams = sbParams1;
	    selectedConicIndex = conic;
	    setTitle( title );

	    // One grid row per slider plus the header row, in four columns: label, Min, Max, Step.
	    Panel p = new Panel( new FlexGridLayout(sbParams.length +1, 4, true ) );
	    p.add( "Center", new Label("") );
	    p.add("Center",  new TextCanvas("Min", 50, 30, 2) );
	    p.add("Center",  new TextCanvas("Max", 50, 30, 2) );
	    p.add("Center",  new TextCanvas("Step", 50, 30, 2) );
	    niMin = new NumInput[sbParams.length];
	    niMax = new NumInput[sbParams.length];
	    niStep = new NumInput[sbParams.length];

	    for ( int i = 0; i < sbParams.length; i++ ) {
	      if ( enableSlider[i] ) {
	    	  double thisMin;
	    	  
	    	  // A minimum within 0.1 of zero is shown as 0.1, so -0.05, 0 and 0.1 all start as 0.1
	    	  // while -3 stays -3.
	    	  if(Math.abs(sbParams[i].getMin()) <= 0.1){
	    		  thisMin = 0.1;
	    	  }
	    	  else{
	    		  thisMin = sbParams[i].getMin();
	    	  }
	    	  
	        niMin[i] = new NumInput( ""+thisMin, 5, NumInput.DOUBLE );
	        niMax[i] = new NumInput( ""+sbParams[i].getMax(), 5, NumInput.DOUBLE );	        
		      // The step shown is at least a hundredth of the slider's own range: min -10, max 10,
		      // step 0.1 gives max(0.2, 0.1) = 0.2.
		      niStep[i] = new NumInput( "" + Math.max( (sbParams[i].getMax() - sbParams[i].getMin()) / 100.0 ,sbParams[i].getStep()), 5, NumInput.POSDOUBLE );	        
	      }
	    }

	    for ( int i = 0; i < sbParams.length; i++ ) {
	      if ( enableSlider[i] ) {
        	// For conic 1, slider indices 2 and 3 trade rows, so the rows read a, b, k, h and each
        	// row shows the fields of the traded index.
        	if(selectedConicIndex == 1){
        		if ( i < 2 ) {
        			p.add("West", new Label( labelOther[i], Label.RIGHT ) );
        			p.add("Center", niMin[i] );
        			p.add("Center", niMax[i] );
        			p.add("Center", niStep[i] );
        		}
        		else if ( i == 2 ){
        			p.add("West", new Label( labelOther[i+1], Label.RIGHT ) );
        			p.add("Center", niMin[i+1] );
        			p.add("Center", niMax[i+1] );
        			p.add("Center", niStep[i+1] );
        		}
        		else{
        			p.add("West", new Label( labelOther[i-1], Label.RIGHT ) );
        			p.add("Center", niMin[i-1] );
        			p.add("Center", niMax[i-1] );
        			p.add("Center", niStep[i-1] );
        		}
        	}
        	else if(selectedConicIndex == 2){
        		p.add("West", new Label( labelCircle[i], Label.RIGHT ) );
        		p.add("Center", niMin[i] );
        		p.add("Center", niMax[i] );
        		p.add("Center", niStep[i] );
        	}
        	else{
        		p.add("West", new Label( labelOther[i], Label.RIGHT ) );
        		p.add("Center", niMin[i] );
        		p.add("Center", niMax[i] );
        		p.add("Center", niStep[i] );
        	}
	      }
	      else{
	    	  skipIndex = i;
	      }
	    }

	    bSet = new Button("Set");
	    bSet.addActionListener(this);
	    bCancel = new Button("Cancel");
	    bCancel.addActionListener(this);
	    bDefault = new Button("Get Defaults");
	    bDefault.addActionListener(this);

	    Panel q = new Panel( new FlowLayout( FlowLayout.CENTER ) );
	    q.add(bSet);
	    q.add(bCancel);
	    q.add(bDefault);

	    setLayout(new StackLayout( "Center" ) );
	    add( "Center", p );
	    add( "Center", q );
	    pack();
	    validate();

	    app = applet;
	    
	    // Closing the window drops the edits, just as Cancel does.
	    addWindowListener( new WindowAdapter() {
	      public void windowClosing ( WindowEvent e ) {
	        setVisible( false );
	        dispose();
	      }
	    } );
	  } // ================================================ Constructor

	  public void frameReset () {
	  }

	  public void actionPerformed ( ActionEvent ae ) {
		  int id;
	    // Set parses every field before any check, so a bad number stops the whole action before
	    // any slider changes.
	    if ( ae.getSource() == bSet ) {
	      newMin = new double[sbParams.length];
	      newMax = new double[sbParams.length];
	      newStep = new double[sbParams.length];
	      for ( int i = 0; i < sbParams.length; i++ ) {
	    	if (skipIndex != i) {
	    		try {
	    			newMin[i] = niMin[i].getDouble();
	    			newMax[i] = niMax[i].getDouble();
	    			newStep[i] = niStep[i].getDouble();
	    		}
	    		catch ( java.lang.NumberFormatException nfe ) {
	    			// Slider numbers in messages are one-based.
	    			app.oops( "I can't understand one of the numbers you entered " +
	    					"for slider " + (i+1) + ".  Please check your input " +
	    			"and try again." );
	    			return;   
	    		}
	    	}
	      }

	          /* All input must be valid. Check each input to make sure it is
	           correct; on the first problem found, report it and stop. */

	      for ( int i = 0; i < sbParams.length; i++ ) {
	    	// Checks run in order for each slider, and the first failure reports and returns. The
	    	// conic-specific checks look only at sliders 0 and 1 and repeat on every row; for
	    	// example, conic 2 rejects a radius minimum of 0.05.
	    	if (skipIndex != i) {
	    		if ( newMin[i] >= newMax[i] ) {
	    			app.oops( "Min Must Be Less Than Max",
	    					"The minimum you entered for slider " + (i+1) + 
	    							" is " + ( newMin[i] > newMax[i] ? "greater than " : "equal to " ) +
	    							" the maximum for slider " + (i+1) + ".  " +
	    							"For each slider, the minimum must be less " +
	    							"than the maximum.  Please correct this problem " +
	    							"and try again." );
	    			return;
	    		}
 	    		// A step equal to the range passes, e.g. min 0, max 1, step 1.
 	    		if ( newStep[i] > newMax[i] - newMin[i] ) {
	    			app.oops( "Step Too Large",
	    					"The step for slider " + (i+1) + 
	    							" is larger than " +
	    							"the maximum minus the minimum.  Please make " +
	    							"the step smaller and try again." );
	    			return;
	    		}

	    		if ( newStep[i] <= 0 ) {
	    			app.oops( "Step Too Small",
	    					"The step for slider " + (i+1) + 
	    							" is less than or " +
	    							"equal to zero.  All steps must be greater than " +
	    			"zero.  Please change the step and try again." );
	    			return;
	    		}
	    		if(selectedConicIndex == 2 && newMin[0] < 0.0999){
	    			app.oops("Invalid Radius", "Minimum value for radius slider is 0.1.");
	    			return;
	    		}
	    		else if(selectedConicIndex == 3 && (newMin[0] <= 0.0999 || newMin[1] < 0.0999)){
	    			app.oops("Invalid Ellipse Parameters","Minimum value for ellipse a and b sliders is 0.1.");
	    			return;
	    		}
	    		else if(selectedConicIndex == 4 && (Math.abs(newMin[0]) < 0.0001 || Math.abs(newMin[1]) < 0.0001)){
	    			app.oops("Invalid Vertical Hyperbola Parameters","Minimum absolute value for vertical " +
	    					"hyperbola a and b sliders is 1.0E-4.");
	    			return;
	    		}
	    		else if(selectedConicIndex == 5 && (Math.abs(newMin[0]) < 0.0001 || Math.abs(newMin[1]) < 0.0001)){
	    			app.oops("Invalid Horizontal Hyperbola Parameters","Minimum absolute value for horizontal " +
	    					"hyperbola a and b sliders is 1.0E-4.");
	    			return;
	    		}
	    		
	    		// A step under a hundredth of the range opens the dialog instead of applying; for
	    		// example, a range of 20 with step 0.1 fails because 0.1 < 20/100 = 0.2.
	    		if ( newStep[i] < Math.abs(newMax[i] - newMin[i])/100 ) {
	    			// Offer to adjust min, max or step; the choice comes back through actionPerformed
	    			DlgWindow messageWin = new DlgWindow( this, "Warning",
	    					"There can only be a maximum number " +
	    							"of 100 steps per slider. You have " +
	    							"exceeded 100 steps for one or more " +
	    							"of your sliders.  Please check your " +
	    					"values and try again.", buttonNames );

	    			messageWin.addActionListener(this);
	    			messageWin.setVisible(true);
	    			// Remembered so the dialog's choice adjusts this slider.
	    			fixIndex = i;
	    			return;
	    		}
	    	}
	      }
	      // Reached only when every checked row passed, so all sliders are updated together.
	      for ( int i = 0; i < sbParams.length; i++ ) {
	    	if (skipIndex != i) {
	    		sbParams[i].setRange( newMin[i], newMax[i] );
	    		sbParams[i].setStep( newStep[i] );
	    	}
	      }
	      setVisible(false);
	      dispose();
	    }
	    else if ( ae.getSource() instanceof DlgWindow ) {
	        id = ae.getID();
	        // numSteps is the slider image width in pixels less SliderBar.PADDING.
	        int numSteps = sbParams[fixIndex].getImage().getWidth( sbParams[fixIndex] ) - SliderBar.PADDING;
	      // The event id is treated as the index of the chosen button in buttonNames: 0 moves the
	      // min, 1 the max, 2 the step, keeping the other two values. Only the field text changes,
	      // and Set must be pressed again to apply it.
	      if ( id == 0 ) {
	        // With max 10, step 0.05 and numSteps 100 this gives min 5.0; showNumber rounds it up,
	        // so the shown min is never below the computed one.
	        newMin[fixIndex] = newMax[fixIndex] - newStep[fixIndex]*numSteps;
	        niMin[fixIndex].setText( showNumber( newMin[fixIndex], true ) );
	      }
	      else if ( id == 1 ) {
	        newMax[fixIndex] = newMin[fixIndex] + newStep[fixIndex]*numSteps;
	        // Rounded down, so the shown max never exceeds the computed one.
	        niMax[fixIndex].setText( showNumber( newMax[fixIndex], false ) );
	      }
	      else if ( id == 2 ) {
	        // With min 0, max 10 and numSteps 100 this gives step 0.1.
	        newStep[fixIndex] = (newMax[fixIndex] - newMin[fixIndex]) / numSteps;
	        niStep[fixIndex].setText( showNumber( newStep[fixIndex], true ) );
	      }
	    }
	    else if ( ae.getSource() == bCancel ) {
	      setVisible(false);
	      dispose();
	    }
	    else if ( ae.getSource() == bDefault ) {
	      // Defaults only fill the fields, and Set must still be pressed. Conics other than 0, 1
	      // and 2 give the first two sliders 0.1 to 10 by 0.1 and the rest -10 to 10 by 0.2.
	      if ( selectedConicIndex != 0 
	    		  && selectedConicIndex != 1 
	    		  && selectedConicIndex != 2 ) {
	        for ( int i = 0; i < niMin.length; i++ ){
	        	if(i<2){
	        		niMin[i].setText ( "0.1" );
	        		niMax[i].setText ( "10.0" );
	        		niStep[i].setText ( "0.1");        		
	        	}
	        	else{
	        		niMin[i].setText ( "-10.0" );
	        		niMax[i].setText ( "10.0" );
	        		niStep[i].setText ( "0.2");
	        	}
	        }
	      }      
	      else if(selectedConicIndex == 2){
	    	  // Conic 2 gives slider 0 the range 0.1 to 10 and leaves slider 1's fields as they
	    	  // are.
	    	  niMin[0].setText("0.1");
	    	  niMax[0].setText("10.0");
	    	  niStep[0].setText("0.1");
	    	  for(int i=2; i<niMin.length; i++){
	    		  niMin[i].setText("-10.0");
	    		  niMax[i].setText("10.0");
	    		  niStep[i].setText("0.2");
	    	  }
	      }
	      else {
	        // Conics 0 and 1 leave slider 1's fields untouched and set the rest to -10 to 10 by
	        // 0.2.
	        for( int i=0; i<niMin.length; i++ ){	        
	        	if(i != 1){
	        		niMin[i].setText ( "-10.0" );
	        		niMax[i].setText ( "10.0" );
	        		niStep[i].setText ( "0.2" );
	        	}
	        }
	      }
	    }
	  }

	  // Rounds x to two decimals, upward if roundUp is true, downward otherwise
	  private String showNumber ( double x, boolean roundUp ) { 
	    double out;
	    if ( roundUp ) {
	      out = Math.ceil( x*100 );
	    }
	    else {
	      out = Math.floor( x*100 );
	    }
	    // The cast applies to out before dividing, so rounding 4.999 up gives ceil(499.9) = 500
	    // and then 5.0, and rounding -1.234 up gives -123 and then -1.23.
	    return "" + (int)out/100.0;
	  } // =========================== showNumber

	}
