package com.selritix.jx.util;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

public class BufferHelper 
{	
	public IntBuffer GetSingleIntBuffer(int value)
	{
		IntBuffer buff;
		// Four bytes in native order hold exactly one int. The position goes back to 0 after the
		// put, so GL reads the value.
		buff = ByteBuffer.allocateDirect(4).order(ByteOrder.nativeOrder()).asIntBuffer();
		buff.put(value);
		buff.position(0);
		return buff;			
	}
}
