/*
 * Shows one member's details from a serialized ClientDetailsModel extra and lets staff check the
 * member in or out or write the member id to an NFC tag. Check-in and check-out update a static
 * list of checked-in member ids and static fields here and in ShowCustomer, which outlive this
 * activity once it finishes. Check-out also looks up the member's open order and stores its id in
 * OpenCloseOrders.orderID. NFC writing uses foreground dispatch: the Write NFC button turns it on,
 * onPause turns it off, onResume turns it back on while write mode is set, and onNewIntent writes
 * the tag it receives.
 */
package com.branedor.poscibo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;

public class ClientDetails extends Activity implements Constants {
    Intent intent;
    ClientDetailsModel clientDetailsModel;
    TextView nameTextView,totalVisitTextView,reservatonTextView,onlineOrdersTextView,pointsTextView,totalMoneyTextView,favoriteDistTextView,faroritDrinksTextView,mobileTextView,homeTextView;
    EditText guestNotesEditText;
    ImageView imageView;
    Button checkinButton,checkoutButton,nfcButton;
     /**
      * Id of the member just checked in or out; each press clears it first, so a repeated check-in
      * of the same member leaves it empty.
      */
     public static String MembersID="";					
    ImageButton vipButton;
    /**
     * True after the last press was check-out, false after check-in.
     */
    static boolean CHECKOUTBUTTONFLAG=false;
    static SharedPreferences sharedPreferences;
    DatabaseHelper databaseHelper;
    /**
     * Static, so ids stay listed across instances of this activity for the life of the process;
     * check-in adds an id only when it is not already present.
     */
    public static ArrayList<String> checkinMembers=new ArrayList<String>();
    private NfcAdapter _nfcAdapter;
	 private IntentFilter[] _writeTagFilters;
	 /**
	  * Set to true only by enableTagWriteMode and never reset in this class, so after the first
	  * press each tag discovered while this screen is in front gets written.
	  */
	 private boolean _writeMode = false;
	 private PendingIntent _nfcPendingIntent;
	 private AlertDialog _nfcOffDialog;
	 String guestNotes="";
	 String restaurentID="";
	 Boolean clientCheckOutFlag=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.client_details);
        databaseHelper=new DatabaseHelper(this);
        // Makes the window 30 pixels smaller than the display in each dimension, e.g. 800x1280
        // becomes 770x1250, over a transparent background.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        Display display = getWindowManager().getDefaultDisplay();
        int width =display.getWidth();
        int height = display.getHeight();
        params.height=height-30;
        params.width=width-30;
        getWindow().setAttributes(params);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        intent=getIntent();
        _nfcAdapter = NfcAdapter.getDefaultAdapter(this);
		// Only a toast: the NFC helpers below check _nfcAdapter for null themselves, so the screen
		// still opens on a device without NFC.
		if (_nfcAdapter == null) {
			Toast.makeText(this,"Your device does not support NFC. Cannot run this sample.", Toast.LENGTH_LONG).show();
		}

		checkNfcEnabled();

		// SINGLE_TOP makes a tag found while this activity is on top arrive in onNewIntent of this
		// instance instead of starting a new one.
		_nfcPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this,
				this.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);

		// Only ACTION_TAG_DISCOVERED is filtered, the same action onNewIntent accepts.
		IntentFilter tagDetected = new IntentFilter(
				NfcAdapter.ACTION_TAG_DISCOVERED);
		_writeTagFilters = new IntentFilter[] { tagDetected };
		sharedPreferences = getSharedPreferences("com.branedor.poscibo.APP_PREF_NAME", 0);
		restaurentID=sharedPreferences.getString("com.branedor.poscibo.APP_RESTOURANT_ID", "");

        imageView=(ImageView) findViewById(R.id.image);
        clientDetailsModel=(ClientDetailsModel) intent.getSerializableExtra("ClientDetailsModel");

        vipButton=(ImageButton) findViewById(R.id.vip);
        vipButton.getBackground().setColorFilter(Color.parseColor("#0099CC"), PorterDuff.Mode.MULTIPLY);
        // Only the value "1" keeps the VIP badge; any other value hides it.
        if(clientDetailsModel.
        getIs_vip().equals("1"))
        {

        }
        else
        {
        	vipButton.setVisibility(View.GONE);
        }
         
        nfcButton=(Button) findViewById(R.id.write_nfc);
        nfcButton.setText("Write NFC");
        nfcButton.setOnClickListener(new View.OnClickListener() {
        	
			@Override
			public void onClick(View v) {
				 enableTagWriteMode();
			}
		});
        
        
        checkinButton=(Button)findViewById(R.id.check_in);
        checkinButton.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
            	CHECKOUTBUTTONFLAG=false;
            	MembersID="";
                ShowCustomer.clientID="";
                 
            	// flg turns true when this member id is already checked in; then nothing is set,
            	// so MembersID and ShowCustomer.clientID stay empty after the press.
            	boolean flg=false;
                if(checkinMembers.size()>0){
                	for(int i=0;i<checkinMembers.size();i++){
                		if(checkinMembers.get(i).equals(clientDetailsModel.getMember_id())){
                			flg=true;
                			
                			
                		}
                		
                	}
                	if(!flg){

                		MembersID="";
                        ShowCustomer.clientName=clientDetailsModel.getFirstname();
                        checkinMembers.add(clientDetailsModel.getMember_id());
                		MembersID=clientDetailsModel.getMember_id();
                        ShowCustomer.clientID=clientDetailsModel.getMember_id();
                	}
                	
                }else{
                    MembersID="";
                    ShowCustomer.clientName=clientDetailsModel.getFirstname();
                    checkinMembers.add(clientDetailsModel.getMember_id());
                	MembersID=clientDetailsModel.getMember_id();
                    ShowCustomer.clientID=clientDetailsModel.getMember_id();
                }
                 // Finishes in both branches, including when the member was already checked in.
                 finish();

            }
        });
       
        checkoutButton=(Button)findViewById(R.id.check_out);
        checkoutButton.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
            	// Unlike check-in, these fields are set whether or not the member was checked in.
            	CHECKOUTBUTTONFLAG=true;
            	MembersID="";
                ShowCustomer.clientID="";
                 ShowCustomer.clientID=clientDetailsModel.getMember_id();
                ShowCustomer.clientName=clientDetailsModel.getFirstname();
               MembersID=clientDetailsModel.getMember_id();
                if(checkinMembers.size()>0){
                    for(int i=0;i<checkinMembers.size();i++){
                        if(checkinMembers.get(i).equals(clientDetailsModel.getMember_id())){
                            // remove(Object) drops one matching entry per call.
                            checkinMembers.remove(clientDetailsModel.getMember_id()); 
                        }
                    }
                  
                }
                // getOpenOrder also finishes this activity.
                getOpenOrder(clientDetailsModel.getMember_id());
                 
            }
        });
        
        
        nameTextView=(TextView) findViewById(R.id.name);
        nameTextView.setText(clientDetailsModel.getFirstname()+" "+clientDetailsModel.getLastname());
        totalVisitTextView=(TextView) findViewById(R.id.total_visit);
        // Visits, reservations, online orders and total money always show 0; only points come from
        // the model.
        totalVisitTextView.setText("Total Visit : "+0);
       reservatonTextView=(TextView) findViewById(R.id.reservation);
        reservatonTextView.setText("Reservations : "+0);
        onlineOrdersTextView=(TextView) findViewById(R.id.onlineo);
        onlineOrdersTextView.setText("Online Orders : "+0);
        pointsTextView=(TextView) findViewById(R.id.points);
        pointsTextView.setText("Points : "+clientDetailsModel.getPoints());
        totalMoneyTextView=(TextView) findViewById(R.id.total_money);
        totalMoneyTextView.setText("Total Money : "+0);
        
        
        ((TextView) findViewById(R.id.membership_expired)).setText("Membership Expired :"+clientDetailsModel.getMembership_end());
        favoriteDistTextView=(TextView) findViewById(R.id.favoritedish);
        favoriteDistTextView.setText(clientDetailsModel.getDish());
        faroritDrinksTextView=(TextView) findViewById(R.id.favoritedrink);
        faroritDrinksTextView.setText(clientDetailsModel.getDrink());
        mobileTextView=(TextView) findViewById(R.id.mobile);
        mobileTextView.setText(clientDetailsModel.getMobile());
        homeTextView=(TextView) findViewById(R.id.home);
        guestNotesEditText=(EditText) findViewById(R.id.guest_notes);
        guestNotesEditText.setText(clientDetailsModel.getNote());
        loadPictureFromFile(clientDetailsModel.getPicture());
        // Allergies are drawn red, special status green and restrictions blue, each into its own
        // layout.
        showAllItems(clientDetailsModel.getAllergies(),"r",R.id.linear);
        showAllItems(clientDetailsModel.getSpecial_status(),"g",R.id.linear1);
        showAllItems(clientDetailsModel.getRestriction(),"b",R.id.linear2);

    }
    Button dynamicButton;
    /**
     * Clears the layout with the given id and adds one button per comma-separated entry, coloured
     * by the code "r", "g" or "b"; any other code keeps the default background. An empty string
     * still splits into one part, so one blank button appears.
     */
    public void showAllItems(String values,String color,int id){
		String[] parts = values.split(",");
		
		    LinearLayout coverbackLayout=(LinearLayout) findViewById(id);
		coverbackLayout.removeAllViews();
		System.out.println(parts.length); 
		for(int i=0;i<parts.length;i++){
			LinearLayout llayout=new LinearLayout(this);
            llayout.setOrientation(LinearLayout.HORIZONTAL);
            llayout.setGravity(Gravity.CENTER_VERTICAL);
			dynamicButton=new Button(this);
			
			if(color.equals("r")){
				dynamicButton.setBackground(getResources().getDrawable(R.drawable.red));
			}
			if(color.equals("g")){
				dynamicButton.setBackground(getResources().getDrawable(R.drawable.green));
			}
			if(color.equals("b")){
				dynamicButton.setBackground(getResources().getDrawable(R.drawable.blue));
			}
			
			dynamicButton.setTextColor(Color.WHITE);
			dynamicButton.setTextSize(18);
			dynamicButton.setTypeface(null, Typeface.BOLD);
			dynamicButton.setText(parts[i]);
		    
			// Ids restart at 0 on every call, so buttons in the three layouts share ids.
			dynamicButton.setId(i);
			llayout.addView(dynamicButton,0);
			coverbackLayout.addView(llayout);
			
			// Converts dp to pixels: 100x40 dp and a 10 dp left margin become 200x80 px and 20 px
			// at density 2.0.
			final float scale = getResources().getDisplayMetrics().density;
			int pixels = (int) (100 * scale);
			int pixelsheight = (int) (40 * scale);
			

			dynamicButton.setWidth(pixels);
			dynamicButton.setHeight(pixelsheight);
			// Copies the params the button got when added to llayout, so its size carries over,
			// then adds the left margin.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
			    dynamicButton.getLayoutParams());
			int pixel2 = (int) (10 * scale);
			layoutParams.setMargins(pixel2,0,0, 0);
			dynamicButton.setLayoutParams(layoutParams);
		}
		
	}
    /**
     * If no file by this name exists under DatabaseHelper.IMAGE_PATH, the image view keeps
     * whatever the layout gave it.
     */
    public void loadPictureFromFile(String pictureName) {
		
		 File imgFile = new  File(DatabaseHelper.IMAGE_PATH+"/"+pictureName);
		
		 if(imgFile.exists()){

		     Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());

		     imageView.setImageBitmap(myBitmap);
		     imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		     

		 }
		
	} 
  
    
    /**
     * Each matching open order overwrites OpenCloseOrders.orderID, so with several matches the
     * last row read wins; with none, the field keeps its earlier value, which the length check
     * below then sees.
     */
    private synchronized void getOpenOrder(String member_id) {
    	
    
    	SQLiteDatabase db = databaseHelper.openDataBase();
    	String query = "SELECT order_id FROM orders"+
				" WHERE type = 'open'"+" AND restaurant_id=?"+" AND member_id=?"+" ;"; 
    	System.out.println(query);
     Cursor cursor = db.rawQuery(query, new String[]{restaurentID, String.valueOf(member_id)});
    while (cursor.moveToNext()) {
    	OpenCloseOrders.orderID=cursor.getString(0);
       
    }

    cursor.close();
    db.close();
  if(OpenCloseOrders.orderID.length()>0){
	  clientCheckOutFlag=true;
	  
	  }
  finish();
}
    
@Override
protected void onResume() {
    	
    	super.onResume();
    	
    	// Checking again on resume shows the dialog again if the user comes back with NFC still
    	// off and the dialog closed.
    	checkNfcEnabled();
    	// onPause turned foreground dispatch off; write mode needs it on again.
    	if (_writeMode) {
    		enableTagWriteMode();
    	}
    }
    
    
@Override
protected void onPause() {
    	
    	super.onPause();
    	// Foreground dispatch has to be turned off while the activity is still in the foreground.
    	if (_nfcAdapter != null) {
    		_nfcAdapter.disableForegroundDispatch(this);
    	}
    }

/**
 * Sends later tags to this activity through _nfcPendingIntent; without an adapter nothing happens
 * and _writeMode stays false.
 */
private void enableTagWriteMode() {
    	
    	if (_nfcAdapter != null) {
    		_writeMode = true;
    		_nfcAdapter.enableForegroundDispatch(this, _nfcPendingIntent,_writeTagFilters, null);
    	}
		 
    }
/**
 * Returns true only when the message was written; a read-only tag, a tag too small, a tag without
 * NDEF or any exception each show a toast and return false. The finally block closes the
 * connection in every case and ignores a failure to close.
 */
boolean writeTag(NdefMessage message, Tag tag) {
		boolean written = false;

		int size = message.toByteArray().length;
		Ndef ndef = null;

		try {
			ndef = Ndef.get(tag);
			if (ndef != null) {
				ndef.connect();

				if (!ndef.isWritable()) {
					Toast.makeText(this,
							"Cannot write to this tag. This tag is read-only.",
							Toast.LENGTH_LONG).show();
				} else if (ndef.getMaxSize() < size) {
					Toast.makeText(
							this,
							"Cannot write to this tag. Message size ("
									+ size
									+ " bytes) exceeds this tag's capacity of " + ndef
									.getMaxSize() + " bytes.",
							Toast.LENGTH_LONG).show();
				} else {
					ndef.writeNdefMessage(message);
					Toast.makeText(this,
							"A pre-formatted tag was successfully updated.",
							Toast.LENGTH_LONG).show();
					written = true;
				}
			} else 
			{
				Toast.makeText(
						this,
						"Cannot write to this tag. This tag does not support NDEF.",
						Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			Toast.makeText(this,
					"Cannot write to this tag due to an Exception.",
					Toast.LENGTH_LONG).show();
		} finally {
			try {
				if (ndef != null) {
					ndef.close();
				}
			} catch (IOException e) {
			}
		}

		return written;
	}

	/**
	 * One MIME record: the type is the app's own MIME string, the payload is the member id in
	 * UTF-8, and the record id is empty.
	 */
	private NdefMessage buildNdefMessage() {
		String type = "application/com.branedor.poscibo";
		String txt = clientDetailsModel.getMember_id();

		byte[] mimeBytes = type.getBytes(Charset.forName("UTF-8"));
		byte[] txtBytes = txt.getBytes(Charset.forName("UTF-8"));
		byte[] id = new byte[0];
		NdefRecord record = new NdefRecord(NdefRecord.TNF_MIME_MEDIA,
				mimeBytes, id, txtBytes);
		NdefMessage message = new NdefMessage(new NdefRecord[] { record });
		return message;
	}

	
	/**
	 * The dialog cannot be cancelled and only leads to wireless settings; the isShowing check
	 * stops repeated calls from stacking dialogs.
	 */
	private void checkNfcEnabled() {
    	if(_nfcAdapter!=null){
	    	Boolean nfcEnabled = _nfcAdapter.isEnabled();
	    	if (!nfcEnabled && (_nfcOffDialog == null || !_nfcOffDialog.isShowing())) {
	    		_nfcOffDialog = new AlertDialog.Builder(ClientDetails.this)
	    			.setTitle(getString(R.string.text_warning_nfc_is_off))
	    			.setMessage(getString(R.string.text_turn_on_nfc))
	    			.setCancelable(false)
	    			.setPositiveButton(getString(R.string.text_update_settings),
	    				new DialogInterface.OnClickListener() {
	    					public void onClick(DialogInterface dialog, int id) {
	    						ClientDetails.this.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
	    					}
	    				}
	    			).create();
	    		_nfcOffDialog.show();
	    	}
    	}

    }
    
    @Override
    protected void onNewIntent(Intent intent) {
    	// Intents are ignored while write mode is off or when the action is not tag discovery.
    	if (_writeMode && intent.getAction().equals(NfcAdapter.ACTION_TAG_DISCOVERED)) {
    		Tag detectedTag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
    		writeTag(buildNdefMessage(), detectedTag);
    	}
    }
}
