package com.lanrino.ioioscript;

//Interface of an object that a script creates and names with an id
public interface IBase
{
	void SetId(String id);
}
