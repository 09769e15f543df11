package com.valriria.file.video.photo.recovery.ads;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;

import qg.b_2;
import qg.n_2;

import rg.a_2;

import sg.f_2;

public interface ApiService {
    Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss")
            .create();
    /**
     * Interface fields are implicitly static final, so this instance is built once when ApiService
     * is first initialized.
     */
    ApiService apiService = new n_2.b_2()
            .b("http://ads-config.example/api/")
            .a(a_2.d(gson))
            .d()
            .d(ApiService.class);
    @f_2("getid/ca-app-pub-0000000000000000~0000000000")
    b_2<List<AdsModel>> callAdsSplash();
}
