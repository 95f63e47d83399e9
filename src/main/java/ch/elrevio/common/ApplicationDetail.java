package ch.elrevio.common;

/**
 * The details of an application as answered by the application service, one ";"-separated field
 * each: version;idphoneapp;name;contenturl;email;email2;address;phone;phone2;url;longitude;latitude
 */
public class ApplicationDetail 
{
	public String version;
	public String idphoneapp;
	public String name;
	public String contenturl;
	public String email;
	public String email2;
	public String address;
	public String phone;
	public String phone2;
	public String url;
	public String longitude;
	public String latitude;
	
	/**
	 * "success" once a complete answer was read, "error" otherwise
	 */
	public String message = "error";
	
	/**
	 * Fill the details from the split answer of the service
	 * 
	 * @param sApplicationInfo The fields of the answer, in the order of the class description
	 */
	public void Initialize(String[] sApplicationInfo)
	{
		// A complete answer has the twelve fields
		if (sApplicationInfo.length < 12)
		{
			message = "error";
			return;
		}
		
		version = sApplicationInfo[0];
		idphoneapp = sApplicationInfo[1];
		name = sApplicationInfo[2];
		contenturl = sApplicationInfo[3];
		email = sApplicationInfo[4];
		email2 = sApplicationInfo[5];
		address = sApplicationInfo[6];
		phone = sApplicationInfo[7];
		phone2 = sApplicationInfo[8];
		url = sApplicationInfo[9];
		longitude = sApplicationInfo[10];
		latitude = sApplicationInfo[11];
		message = "success";
	}
}
