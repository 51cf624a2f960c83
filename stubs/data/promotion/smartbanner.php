[{"pkg_name": "com.example.weather", "feature": {"image": "http://promo-server.example/resource/banner/weather.png", "width": 320, "height": 50}}]
