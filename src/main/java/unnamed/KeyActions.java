/*
 * Maps device key codes to navigation meanings. Game actions are resolved through a single
 * drawing-free canvas, because getGameAction is an instance method of Canvas. Number keys, soft
 * keys and four special codes are matched directly against fixed values. The "Not" variants accept
 * a direction only when it came from a key other than the number key of the same direction.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;

public final class KeyActions
{
	private KeyActions()
	{
	}

	/**
	 * Shared by every check. Only its getGameAction mapping is used, and it is never shown.
	 */
	private static final Canvas canvas = new BlankCanvas();
	
	/**
	 * These two are fixed constants compared directly in isKeyCodeA and isKeyCodeB; nothing in
	 * this class assigns them again.
	 */
	private static int keyCodeA = -0x8;
	private static int keyCodeB = -0xb;
	
	public static boolean isUp(int keyCode)
	{
		// Each call asks the device mapping anew, so a key code with no game action matches none
		// of the direction or fire checks.
		if (canvas.getGameAction(keyCode) == Canvas.UP)
			return true;
		return false;
	}
	
	public static boolean isDown(int keyCode)
	{
		if (canvas.getGameAction(keyCode) == Canvas.DOWN)
			return true;
		return false;
	}
	
	public static boolean isLeft(int keyCode)
	{
		if (canvas.getGameAction(keyCode) == Canvas.LEFT)
			return true;
		return false;
	}
	
	public static boolean isRight(int keyCode)
	{
		if (canvas.getGameAction(keyCode) == Canvas.RIGHT)
			return true;
		return false;
	}
	
	public static boolean isFire(int keyCode)
	{
		if (canvas.getGameAction(keyCode) == Canvas.FIRE)
			return true;
		return false;
	}
	
	public static boolean isKey2(int keyCode)
	{
		if (keyCode == Canvas.KEY_NUM2)
			return true;
		return false;
	}
	
	public static boolean isKey8(int keyCode)
	{
		if (keyCode == Canvas.KEY_NUM8)
			return true;
		return false;
	}
	
	public static boolean isKey5(int keyCode)
	{
		if (keyCode == Canvas.KEY_NUM5)
			return true;
		return false;
	}
	
	/**
	 * True for an Up that comes from a key other than KEY_NUM2, for example a dedicated navigation
	 * key on a device that also maps 2 to Up.
	 */
	public static boolean isUpNotKey2(int keyCode)
	{
		if (isUp(keyCode) && !isKey2(keyCode))
			return true;
		return false;
	}
	
	public static boolean isDownNotKey8(int keyCode)
	{
		if (isDown(keyCode) && !isKey8(keyCode))
			return true;
		return false;
	}
	
	public static boolean isLeftNotKey4(int keyCode)
	{
		if (isLeft(keyCode) && !(keyCode == Canvas.KEY_NUM4))
			return true;
		return false;
	}
	
	public static boolean isRightNotKey6(int keyCode)
	{
		if (isRight(keyCode) && !(keyCode == Canvas.KEY_NUM6))
			return true;
		return false;
	}
	
	public static boolean isFireNotKey5(int keyCode)
	{
		if (isFire(keyCode) && !isKey5(keyCode))
			return true;
		return false;
	}
	
	public static boolean isSoftLeft(int keyCode)
	{
		if (keyCode == -6)
			return true;
		return false;
	}
	
	public static boolean isSoftRight(int keyCode)
	{
		if (keyCode == -7)
			return true;
		return false;
	}
	
	public static boolean isDigit(int keyCode)
	{
		// KEY_NUM0 to KEY_NUM9 are the consecutive character codes '0' to '9', so one range test
		// covers all ten digits.
		if (Canvas.KEY_NUM0 <= keyCode && keyCode <= Canvas.KEY_NUM9)
			return true;
		return false;
	}

	/**
	 * @return <br>true if <code>keyCode</code> is either <code>UP</code>,
	 * <code>DOWN</code>, <code>LEFT</code>, <code>RIGHT</code>,
	 * <code>FIRE</code> game action, <br>false otherwise
	 */
	public static boolean isGameKey(int keyCode)
	{
		// Short-circuits on the first match, so at most five getGameAction calls are made.
		if (isUp(keyCode)
				|| isDown(keyCode)
				|| isLeft(keyCode)
				|| isRight(keyCode)
				|| isFire(keyCode))
			return true;
		return false;
	}

	/**
	 * @return <br>true if <code>keyCode</code> is the first special keycode,
	 * <br>false otherwise
	 */
	public static boolean isKeyCodeA(int keyCode)
	{
		if (keyCode == keyCodeA)
			return true;
		return false;
	}

	/**
	 * @return <br>true if <code>keyCode</code> is the second special keycode,
	 * <br>false otherwise
	 */
	public static boolean isKeyCodeB(int keyCode)
	{
		if (keyCode == keyCodeB)
			return true;
		return false;
	}

	/**
	 * @return <br>true if <code>keyCode</code> is the third special keycode,
	 * <br>false otherwise
	 */
	public static boolean isKeyCodeC(int keyCode)
	{
		if (keyCode == -0x24)
			return true;
		return false;
	}

	/**
	 * @return <br>true if <code>keyCode</code> is the fourth special keycode,
	 * <br>false otherwise
	 */
	public static boolean isKeyCodeD(int keyCode)
	{
		if (keyCode == -0x25)
			return true;
		return false;
	}
}
