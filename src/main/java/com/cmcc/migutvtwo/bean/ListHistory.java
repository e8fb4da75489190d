/*
 * Adds a list of EntityHisOrFav to ErrorMessageYD. The field is called result but is read and
 * written through getList and setList.
 */
package com.cmcc.migutvtwo.bean;

import java.util.List;

public class ListHistory extends ErrorMessageYD
{
	/**
	 * No access modifier, so classes in this package can reach it directly as well as through the
	 * accessors.
	 */
	List<EntityHisOrFav> result;

	public List<EntityHisOrFav> getList()
	{
		return result;
	}

	public void setList(List<EntityHisOrFav> result)
	{
		this.result = result;
	}

}
