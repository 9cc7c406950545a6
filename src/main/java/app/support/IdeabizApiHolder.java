package app.support;

import com.evnovio.belraro.server.ideabiz.PetralexIdeabizApi;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class IdeabizApiHolder {

    public static final IdeabizApiHolder INSTANCE = new IdeabizApiHolder();

    public static final PetralexIdeabizApi apiSubscription;


    static {

        Retrofit.Builder builderApi = new Retrofit.Builder().baseUrl("https://api.subscriptions.example/")
                .addConverterFactory(GsonConverterFactory.create());

        Retrofit retrofitApi = builderApi.build();

        apiSubscription = retrofitApi.create(PetralexIdeabizApi.class);

    }
}
