/*
 * Shared instance holding a duplicate-free list of d_2 entries; each a() run calls e_2.a().B(),
 * then calls a() and a(now) on every entry whose b() is true, then sets the 360000 ms delay
 * through h() and submits itself to c_2.b() again.
 */
package com.igexin.push.f.b;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class a_2 extends h
{
	private List<d_2> a;
	private static a_2 b;

	public static a_2 g() {
		if (b == null) {
			b = new a_2();
		}
		return b;
	}

	private a_2()
	{
		super(360000L);
		o = true;
		a = new ArrayList<d_2>();
	}

	@Override
    public int b() {
	    return 0;
    }

	@Override
	protected void a() {
		// perform doTask here !!!
		com.igexin.push.core.a.e_2.a().B();
		for (d_2 i : a) {
			if (i.b()) {
				i.a();
				i.a(System.currentTimeMillis());
			}
		}

		// we should resubmit
		h();
		com.igexin.a.a.b.c_2.b().a(this);
	}
	public boolean a(d_2 i) {
		if (a != null) {
			// contains compares with equals, so an entry already listed is not added and false is
			// returned; false also comes back when the list is null.
			if (!a.contains(i)) {
				return a.add(i);
			}
		}
		return false;
	}
	private void h()
	{
		a(360000L, TimeUnit.MILLISECONDS);
	}
}
