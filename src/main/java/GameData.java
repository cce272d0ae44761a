/*
 * Keeps the top-five names and scores, a player info string and a level, all stored as one UTF
 * string in record 1 of the "Bowling" record store. The constructor loads that string and then
 * parses it, so a missing store or record leaves the defaults in place. SaveGameData rebuilds the
 * string and writes it back.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class GameData {

	RecordStore recordStore=null;
	String gameState;
	String GName[]={"A" ,"B" ,"C" ,"D" ,"E"};
	int	   GScore[]={0 ,0 ,0 ,0 ,0};
	String infostr="::::::";
	int level;

	GameData(){
		getGameData();
		restartGame();
	}

	public void getGameData(){
		try{
			recordStore=RecordStore.openRecordStore("Bowling",true);
			if(recordStore!=null&&recordStore.getNumRecords()!=0){

				byte[] data = recordStore.getRecord(1);
					ByteArrayInputStream bais=new ByteArrayInputStream(data);
	        	            DataInputStream dis=new DataInputStream(bais);
				            gameState = dis.readUTF();
		                    dis.close();
		                    bais.close();
		                    recordStore.closeRecordStore();

			}
		}catch(Exception e){}
	}

	// 保存された文字列を区切り文字ごとに解析して各値を復元する
	public void restartGame(){

		// The layout is n0@s0/n1*s1~n2^s2(n3)s3!n4#s4%info<level{, e.g.
		// "A@120/B*90~C^0(D)0!E#0%Ann::a@b::<2{" gives GScore[0] 120, infostr "Ann::a@b::" and
		// level 2.
		if(gameState!=null&&!gameState.equals("")){
			// A parse error stops at that field, so fields already set keep their new values and
			// the rest keep their defaults.
			try{
			GName[0] = gameState.substring(0,gameState.indexOf('@'));
			GScore[0] = Integer.parseInt(gameState.substring(gameState.indexOf('@')+1,gameState.indexOf('/')));

			GName[1] = gameState.substring(gameState.indexOf('/')+1,gameState.indexOf('*'));
			GScore[1] = Integer.parseInt(gameState.substring(gameState.indexOf('*')+1,gameState.indexOf('~')));

			GName[2] = gameState.substring(gameState.indexOf('~')+1,gameState.indexOf('^'));
			GScore[2] = Integer.parseInt(gameState.substring(gameState.indexOf('^')+1,gameState.indexOf('(')));

			GName[3] = gameState.substring(gameState.indexOf('(')+1,gameState.indexOf(')'));
			GScore[3] = Integer.parseInt(gameState.substring(gameState.indexOf(')')+1,gameState.indexOf('!')));

			GName[4] = gameState.substring(gameState.indexOf('!')+1,gameState.indexOf('#'));
			GScore[4] = Integer.parseInt(gameState.substring(gameState.indexOf('#')+1,gameState.indexOf('%')));

		    // Each field is cut at the first occurrence of its delimiter, so infostr must not
		    // contain '<' or '{'.
		    infostr = gameState.substring(gameState.indexOf('%')+1,gameState.indexOf('<'));

		    level = Integer.parseInt(gameState.substring(gameState.indexOf('<')+1,gameState.indexOf('{')));
			}catch(Exception e){}
		}
	}

	public void SaveGameData(){

		try{

			recordStore=RecordStore.openRecordStore("Bowling",true);
			// I/O errors are rethrown as RecordStoreException and then dropped, so a failed save
			// gives no sign.
			try{
				String tempInfo=""+
								"A@"+
								GScore[0]+"/"+
								"B*"+
								GScore[1]+"~"+
								"C^"+
								GScore[2]+"("+
								"D)"+
								GScore[3]+"!"+
								"E#"+
								GScore[4]+"%"+

								infostr+

								"<"+
								level+"{";

				ByteArrayOutputStream baos=new ByteArrayOutputStream();
				DataOutputStream das = new DataOutputStream(baos);

				das.writeUTF(tempInfo);
				byte data[] = baos.toByteArray();

				// An empty store gets the string added as its first record, which RMS numbers 1;
				// otherwise record 1 is overwritten.
				if(recordStore!=null&&recordStore.getNumRecords()!=0){
					recordStore.setRecord(1, data, 0, data.length);
				}
				else{recordStore.addRecord(data, 0, data.length);}
				das.close();
		        baos.close();
		       	recordStore.closeRecordStore();
        	}catch(IOException ioe){throw new RecordStoreException();}

		}
	    catch(RecordStoreException rse){}

	}
}
